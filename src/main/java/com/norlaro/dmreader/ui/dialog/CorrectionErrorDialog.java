/*
 * Shows a bottom sheet for reporting errors in a comic chapter. The reader toggles one or more
 * error types in a grid, may type a reason, and commits. The type list is fetched from
 * /novel/error-list only while the static cache is empty, and later instances fill from that cache
 * without a request. initView creates the instance list and adapter that initInfo later fills. The
 * adapter's correctionErrorTypeList holds the current selection, which the commit path joins into
 * the /novel/post-error request.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.model.Comic;
import com.norlaro.dmreader.model.ComicChapter;
import com.norlaro.dmreader.model.CorrectionErrorType;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.adapter.CorrectionErrorAdapter;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CorrectionErrorDialog extends BaseDialogFragment {

    private LinearLayout dialogErrorLayout;
    private TextView dialogErrorTitle;
    private ImageView dialogErrorClose;
    private EditText dialogErrorEdit;
    private TextView dialogErrorCommit;
    private GridView dialogComicMoreGridview;
    /**
     * Set to true once a submission is sent. Nothing in this class sets it back to false.
     */
    public boolean isPost;

    private ComicChapter comicChapter;
    private Comic comic;

    /**
     * Static, so it is shared across every instance. It stays null until a response returns a
     * non-empty list.
     */
    public static List<CorrectionErrorType> correctionErrorTypeList;
    /**
     * Per-instance copy that backs the grid. The click listener indexes into it by position.
     */
    private List<CorrectionErrorType> correctionErrorTypes;
    private CorrectionErrorAdapter correctionErrorAdapter;

    public CorrectionErrorDialog(FragmentActivity activity, Comic comic, ComicChapter comicChapter) {
        super(Gravity.BOTTOM, activity);
        this.comic = comic;
        this.comicChapter = comicChapter;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_error;
    }

    @Override
    public void initData() {
        // A request is made only when nothing is cached. The result arrives through
        // responseListener and is handled in initInfo.
        if (correctionErrorTypeList == null){
            params = new ReaderParams(activity);
            httpUtils.sendRequestRequestParams(activity, "/novel/error-list",params.generateParamsJson(),responseListener);
        }
    }

    @Override
    public void initInfo(String info) {
        // Gson parses the response into a list. A null or empty result leaves the cache null, so
        // the next dialog asks again.
        List<CorrectionErrorType> correctionErrorTypes = HttpUtils.getGson().fromJson(info,new TypeToken<List<CorrectionErrorType>>(){}.getType());
        if (correctionErrorTypes != null && !correctionErrorTypes.isEmpty()){
            correctionErrorTypeList = correctionErrorTypes;
            // This needs initView to have already created correctionErrorTypes and the adapter,
            // because both are used here.
            this.correctionErrorTypes.addAll(correctionErrorTypes);
            correctionErrorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        dialogErrorLayout = contentView.findViewById(R.id.dialog_error_layout);
        dialogErrorTitle = contentView.findViewById(R.id.dialog_error_title);
        dialogErrorClose = contentView.findViewById(R.id.dialog_error_close);
        dialogErrorEdit = contentView.findViewById(R.id.dialog_error_edit);
        dialogErrorCommit = contentView.findViewById(R.id.dialog_error_commit);
        dialogErrorClose.setOnClickListener(this::onClick);
        dialogErrorCommit.setOnClickListener(this::onClick);
        dialogComicMoreGridview = contentView.findViewById(R.id.dialog_comic_more_gridview);

        // The commit button gets a 60 radius pill and the edit box a 10 radius. The outer layout
        // rounds only its top corners by 10dp to sit flush at the bottom of the screen.
        dialogErrorCommit.setBackground(MyShape.setMyshape(60, ContextCompat.getColor(activity, R.color.main_color)));
        dialogErrorEdit.setBackground(MyShape.setMyshape(10, ColorsUtil.getAppLineBgColor(activity)));
        dialogErrorLayout.setBackground(MyShape.setMyshape(ImageUtil.dp2px(activity,10),ImageUtil.dp2px(activity,10),0,0,ColorsUtil.getAppBgWhiteOrBlackColor(activity)));

        // Seeded from the cache when it exists, so a reopened dialog shows its types with no
        // network call.
        correctionErrorTypes = new ArrayList<>();
        if (correctionErrorTypeList != null){
            correctionErrorTypes.addAll(correctionErrorTypeList);
        }
        correctionErrorAdapter = new CorrectionErrorAdapter(activity, correctionErrorTypes);
        dialogComicMoreGridview.setAdapter(correctionErrorAdapter);
        dialogComicMoreGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping toggles the type. contains and remove use the type's equals, so a second
                // tap on the same entry removes it from the selection.
                CorrectionErrorType errorType = correctionErrorTypes.get(position);
                if (!correctionErrorAdapter.correctionErrorTypeList.contains(errorType)){
                    correctionErrorAdapter.correctionErrorTypeList.add(errorType);
                }else {
                    correctionErrorAdapter.correctionErrorTypeList.remove(errorType);
                }
                correctionErrorAdapter.notifyDataSetChanged();
            }
        });
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_error_close:
                dismissAllowingStateLoss();
                break;
            case R.id.dialog_error_commit:
                // Without both the comic and the chapter there are no ids to send, so commit only
                // closes the sheet.
                if (comic == null || comicChapter == null) {
                    dismissAllowingStateLoss();
                    break;
                }
                // An empty selection shows an error toast and sends nothing, so the substring
                // below always has a leading comma to drop.
                if (!correctionErrorAdapter.correctionErrorTypeList.isEmpty()){
                    WaitDialogUtils.showDialog(activity, 1);
                    isPost = true;

                    params = new ReaderParams(activity);
                    params.putExtraParams("comic_id",comic.comic_id);
                    // Every type is prefixed with a comma and substring(1) removes the first one.
                    // For example, types 2 and 5 give ",2,5", which becomes "2,5".
                    String typeString = "";
                    for (CorrectionErrorType correctionErrorType : correctionErrorAdapter.correctionErrorTypeList) {
                        typeString += "," + correctionErrorType.getType();
                    }
                    params.putExtraParams("type",typeString.substring(1));
                    params.putExtraParams("chapter_id",comicChapter.chapter_id);
                    // The reason may be an empty string, because only a selected type is required.
                    params.putExtraParams("reason",dialogErrorEdit.getText().toString());
                    httpUtils.sendRequestRequestParams(activity, "/novel/post-error",params.generateParamsJson(), new HttpUtils.ResponseListener() {
                        @Override
                        public void onErrorResponse(String error) {
                            // On failure only the wait dialog is hidden. The sheet stays open with
                            // its selection, so the user can commit again.
                            WaitDialogUtils.dismissDialog();
                        }

                        @Override
                        public void onResponse(String response) {
                            // The server's "tips" text is shown as a success toast. If parsing
                            // fails the toast is skipped, but the sheet still closes.
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                MyToast.ToastSuccess(activity,jsonObject.getString("tips"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            WaitDialogUtils.dismissDialog();
                            dismissAllowingStateLoss();
                        }
                    });
                }else {
                    MyToast.ToastError(activity,R.string.CorrectionErrorDialog5);
                }
                break;

        }
    }

    /**
     * An instance made this way has a null comic and chapter, so commit only dismisses it.
     */
    public CorrectionErrorDialog() {
    }
}
