/*
 * Shows a centred dialog built from a list of strings. The first string becomes the title and each
 * later string is appended as a 14dp gray line in the content layout. The three views and the OK
 * button click are bound through DescriptionDialogFragment_ViewBinding. initView sizes the card
 * from the screen width, and the OK button closes the dialog.
 */
package com.norlaro.dmreader.ui.dialog;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.utils.ScreenSizeUtils;

import java.util.List;

public class DescriptionDialogFragment extends BaseDialogFragment {

    @BindView(R.id.dialog_movie_ticket_layout)
    RelativeLayout dialogLayout;
    @BindView(R.id.dialog_movie_ticket_title)
    TextView dialogText;
    @BindView(R.id.dialog_movie_ticket_content)
    LinearLayout dialogContent;

    /**
     * A null or empty list adds no lines and leaves the title as the layout defines it.
     */
    private List<String> content;

    public DescriptionDialogFragment() {

    }

    public DescriptionDialogFragment(FragmentActivity activity, List<String> content) {
        super(Gravity.CENTER, activity);
        this.content = content;

    }

    @Override
    public int initContentView() {
        return R.layout.diaolog_movieticket;
    }

    @Override
    public void initData() {
        if (content != null && !content.isEmpty()){
            for (int i = 0; i < content.size(); i++) {
                String c = content.get(i);
                // Index 0 reuses the title view. Only later entries create new TextViews, so two
                // strings give a title plus one line.
                if (i == 0) {
                    dialogText.setText(c);
                }else {
                    TextView textView = new TextView(activity);
                    textView.setText(c);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                    textView.setTextColor(ContextCompat.getColor(activity, R.color.gray_a9));
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A 5dp top and bottom margin puts 10dp of space between adjacent added lines.
                    layoutParams.topMargin = layoutParams.bottomMargin = ImageUtil.dp2px(activity, 5);
                    dialogContent.addView(textView,layoutParams);
                }
            }

        }
    }

    @Override
    public void initInfo(String info) {

    }

    @Override
    public void initView() {
        ViewGroup.LayoutParams params = dialogLayout.getLayoutParams();
        // The card is 100dp narrower than the screen, which leaves 50dp on each side when it is
        // centred.
        params.width = ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity, 100);
        // Integer math truncates. For example, a width of 980 gives 980*48/53 = 47040/53 = 887.
        params.height = params.width * 48/53;
        dialogLayout.setLayoutParams(params);
        dialogLayout.setBackground(MyShape.setMyShape(activity, 10, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
    }

    /**
     * Bound to the OK button in DescriptionDialogFragment_ViewBinding.
     */
    @OnClick(R.id.dialog_movie_ticket_ok)
    public void movieTicketClick(View view) {
        dismissAllowingStateLoss();
    }
}
