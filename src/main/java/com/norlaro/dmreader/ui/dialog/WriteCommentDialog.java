/*
 * Offers a bottom-anchored comment box for one comic. When the dialog's view is set up, the input
 * field gets focus and the soft keyboard opens. Pressing the keyboard's send action passes
 * non-blank text to CommentActivity.sendComment, and its success callback clears the box and
 * closes the dialog. Blank or whitespace-only text is rejected with an error toast.
 */
package com.norlaro.dmreader.ui.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.model.Comment;
import com.norlaro.dmreader.ui.activity.CommentActivity;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.view.Input;
import com.norlaro.dmreader.utils.LanguageUtil;

import java.util.regex.Pattern;

public class WriteCommentDialog extends BaseDialogFragment {
    private long comic_id;
    private EditText editText;
    private LinearLayout dialogWriteCommentLay;

    private int commentCount;

    /**
     * comic_id is forwarded to sendComment; the no-argument constructor leaves it at 0.
     */
    public WriteCommentDialog(long comic_id,FragmentActivity activity) {
        super(Gravity.BOTTOM,activity);
        this.comic_id = comic_id;
    }

    public WriteCommentDialog() {
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_write_comment;
    }

    @Override
    public void initView() {

        // contentView is the view BaseDialogFragment inflated from the layout returned by
        // initContentView.
        dialogWriteCommentLay = contentView.findViewById(R.id.dialog_write_comment_lay);

        editText = contentView.findViewById(R.id.activity_comment_list_add_comment);
        editText.setBackground(MyShape.setMyShape(activity, 20, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
         //弹出输入法
        editText.post(new Runnable() {
            @Override
            public void run() {
                Input.showInputMethodDialog(editText, WriteCommentDialog.this);
            }
        });

        // Turning off horizontal scrolling lets long comments wrap onto new lines instead of
        // scrolling sideways.
        editText.setHorizontallyScrolling(false);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String comment = editText.getText().toString();
                // isEmpty rejects "", and the \s* match rejects text made only of whitespace, such
                // as "   " or a lone newline.
                if (!TextUtils.isEmpty(comment) && !Pattern.matches("\\s*", comment)) {
                    // On success the field is cleared, the returned comment_num is kept if
                    // positive, and the dialog closes.
                    CommentActivity.sendComment(activity, 1, comic_id, "", 0, comment, new CommentActivity.SendSuccess() {
                        @Override
                        public void Success(Comment comment) {
                            editText.setText("");
                            if (comment != null && comment.comment_id != null) {
                                // A returned count of zero or less leaves the previous
                                // commentCount unchanged.
                                if(comment.comment_num > 0 )
                                    commentCount = comment.comment_num;
                            }
                            dismissAllowingStateLoss();
                        }
                    });
                    // The keyboard is hidden as soon as the send is requested, without waiting for
                    // the success callback.
                    if (Input.getInstance().isKeyboardVisible(activity)) {
                        Input.getInstance().hindInput(editText, activity);
                    }
                } else
                    MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.CommentListActivity_some));
                // Returning true consumes the send action whether the text was sent or rejected;
                // any other action returns false and gets the default handling.
                return true;
            }
            return false;
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void initInfo(String name) {

    }
}
