/*
 * Shows the error-type options of a correction form as rounded chips. Selection is not stored on
 * the items but in correctionErrorTypeList. A type contained in that list is drawn in main_color
 * with white text. Other types use the app line colour and the regular font colour.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseListAdapter;
import com.norlaro.dmreader.model.CorrectionErrorType;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyShape;

import java.util.ArrayList;
import java.util.List;

public class CorrectionErrorAdapter extends BaseListAdapter<CorrectionErrorType> {
    /**
     * Membership is tested with contains, so it follows CorrectionErrorType's equals. A row
     * changes its look only when getOwnView runs again after the list is edited.
     */
    public List<CorrectionErrorType> correctionErrorTypeList = new ArrayList<>();

    public CorrectionErrorAdapter(Activity activity, List<CorrectionErrorType> list) {
        super(activity, list);
        this.NoLinePosition = -1;
    }

    @Override
    public int getViewByRes() {
        return R.layout.item_error_correction;
    }

    @Override
    public View getOwnView(int position, final CorrectionErrorType l, View convertView, ViewGroup parent) {
        TextView text = convertView.findViewById(R.id.item_error_correction_text);
        // The corner radius is 30 dp converted to pixels. The same contains check drives both the
        // background here and the text colour below.
        text.setBackground(MyShape.setMyshape(ImageUtil.dp2px(activity, 30), correctionErrorTypeList.contains(l) ? ContextCompat.getColor(activity, R.color.main_color) : ColorsUtil.getAppLineBgColor(activity)));
        text.setTextColor(correctionErrorTypeList.contains(l) ? Color.WHITE : ColorsUtil.getFontWhiteOrBlackColor33(activity));
        text.setText(l.getValue());
        return convertView;
    }
}
