/*
 * Butter Knife binding for BackupActivity. It binds the divider, wires both row layouts to
 * onBackupClick through debouncing listeners, and fills the three view lists in the order of their
 * annotations. unbind clears the fields, detaches both click listeners and throws if called twice.
 * The row layouts are looked up twice, once as click targets and once as list entries, so both
 * uses refer to the same views.
 */
package com.norlaro.dmreader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

public class BackupActivity_ViewBinding implements Unbinder {
    private BackupActivity target;

    private View backupsLayoutView;
    private View synchronizationLayoutView;

    @UiThread
    public BackupActivity_ViewBinding(BackupActivity target) {
        // Decor view as root makes ids in the shared top bar, such as the back image, resolvable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BackupActivity_ViewBinding(final BackupActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is absent, so the layout must contain the divider.
        target.line = Utils.findRequiredView(source, R.id.public_list_line_id, "field 'line'");
        // The layout is kept in backupsLayoutView only so unbind can later remove its listener.
        view = Utils.findRequiredView(source, R.id.activity_backup_backups_layout, "method 'onBackupClick'");
        backupsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackupClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_backup_synchronization_layout, "method 'onBackupClick'");
        synchronizationLayoutView = view;
        // Debouncing drops clicks that follow another too closely, so a double tap does not open
        // two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackupClick(v);
            }
        });
        // Entries are added in annotation order, and the activity's get(0), get(1) and get(2)
        // calls depend on that order; each required lookup throws if its id is missing.
        target.imageViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'imageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.activity_backup_backups_iv, "field 'imageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.activity_backup_synchronization_iv, "field 'imageViews'", ImageView.class));
        // Same two row views that were wired for clicks above, now collected so the activity can
        // recolour them.
        target.relativeLayouts = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.activity_backup_backups_layout, "field 'relativeLayouts'", RelativeLayout.class), Utils.findRequiredViewAsType(source, R.id.activity_backup_synchronization_layout, "field 'relativeLayouts'", RelativeLayout.class));
        target.textViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.activity_backup_backups_title, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.activity_backup_synchronization_title, "field 'textViews'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        BackupActivity target = this.target;
        // Nulling target first means any second call to unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.line = null;
        target.imageViews = null;
        target.relativeLayouts = null;
        target.textViews = null;

        // Listeners are removed through the saved views because the activity's list fields were
        // already cleared above.
        backupsLayoutView.setOnClickListener(null);
        backupsLayoutView = null;
        synchronizationLayoutView.setOnClickListener(null);
        synchronizationLayoutView = null;
    }
}
