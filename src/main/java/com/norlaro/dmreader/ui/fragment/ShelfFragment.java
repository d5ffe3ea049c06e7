/*
 * Keeps the shelf list comics, drawn by ShelfAdapter below a banner header, with an extra store
 * cell outside the delete mode. initData shows the device shelf from ShelfOperationUtil, then
 * requests /user/comic-shelf, and initInfo merges that reply with the device comics before
 * setComics replaces the list. checkedComics holds the delete-mode selection; deleting marks
 * comics as not collected, saves them locally and sends the batch to the server. EventBus handlers
 * keep the shelf in step with other screens: RefreshShelf adds or removes single comics, while the
 * login, backup and delete events reload, offer a backup or close the delete mode.
 */
package com.norlaro.dmreader.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseFragment;
import com.norlaro.dmreader.eventbus.LoginReFreshBookShelf;
import com.norlaro.dmreader.eventbus.LoginRefreshShelf;
import com.norlaro.dmreader.eventbus.RefreshComicShelf;
import com.norlaro.dmreader.eventbus.RefreshShelf;
import com.norlaro.dmreader.eventbus.RefreshShelfCurrent;
import com.norlaro.dmreader.eventbus.ShelfBackupRefresh;
import com.norlaro.dmreader.eventbus.ShelfDeleteRefresh;
import com.norlaro.dmreader.eventbus.ToStore;
import com.norlaro.dmreader.model.Comic;
import com.norlaro.dmreader.model.ShelfComicBeen;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.activity.BackupActivity;
import com.norlaro.dmreader.ui.activity.ComicInfoActivity;
import com.norlaro.dmreader.ui.activity.ComicLookActivity;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.utils.ShelfOperationUtil;
import com.norlaro.dmreader.ui.view.banner.AutoScrollBannerView;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.ObjectBoxUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书架: the comics on the device shelf merged with the server shelf, a recommendation banner on
 * top and a last cell that leads to the store. A long press opens the delete mode.
 */
@SuppressLint("NonConstantResourceId")
public class ShelfFragment extends BaseFragment<Comic> {

    @BindView(R.id.shelf_recyclerView)
    SCRecyclerView shelfRecyclerView;
    @BindView(R.id.shelf_Book_delete_btn)
    LinearLayout shelfBookDeleteBtn;
    /**
     * 0 select all, 1 delete, 2 cancel.
     */
    @BindViews({R.id.fragment_novel_all_choose, R.id.shelf_Book_delete_del, R.id.fragment_novel_cancel})
    List<TextView> textViews;

    /**
     * Compared with each RefreshShelf's productType so that only events for this shelf apply, and
     * passed to the server calls; it stays 1 unless the two-argument constructor sets it.
     */
    private int productType = 1;
    /**
     * What the grid shows, in display order; setComics replaces its contents and
     * refresh(RefreshShelf) edits it in place.
     */
    private final List<Comic> comics = new ArrayList<>();
    /**
     * The delete-mode selection; contains and remove go through Comic's equals, and setComics
     * drops entries that are no longer in comics.
     */
    private final List<Comic> checkedComics = new ArrayList<>();
    private ShelfAdapter shelfAdapter;
    private AutoScrollBannerView bannerView;
    /**
     * Also drives getItemCount: while true, the store cell is left out.
     */
    private boolean isEdit;

    public ShelfFragment() {
    }

    /**
     * The second argument (0) names no page kind of the shelf; it is not kept.
     */
    public ShelfFragment(int productType, int type) {
        this.productType = productType;
    }

    @Override
    public int initContentView() {
        eventBusEnabled = true;
        return R.layout.fragment_shelf;
    }

    @Override
    public void initView() {
        initRecyclerView(shelfRecyclerView, RecyclerView.VERTICAL, 3);
        // The shelf arrives whole in one reply without pages, so load-more stays off.
        shelfRecyclerView.setLoadingMoreEnabled(false);
        // Inflated with the recycler as parent but not attached, so the header gets the recycler's
        // layout params.
        View head = LayoutInflater.from(activity).inflate(R.layout.fragment_shelf_head, shelfRecyclerView, false);
        bannerView = head.findViewById(R.id.fragment_shelf_banner);
        shelfRecyclerView.addHeaderView(head);
        shelfAdapter = new ShelfAdapter();
        shelfRecyclerView.setAdapter(shelfAdapter);
        // The delete bar starts hidden; setEdit shows it.
        shelfBookDeleteBtn.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The device shelf shows at once; the server reply then merges into it.
        setComics(ShelfOperationUtil.getShelfComics());
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/comic-shelf",
                new ReaderParams(activity).generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String response) {
        ShelfComicBeen shelfComicBeen = gson.fromJson(response, ShelfComicBeen.class);
        // containsId matches on comic_id, so a comic held on both sides appears once, in its
        // server form.
        List<Comic> list = ShelfOperationUtil.saveServerComics(shelfComicBeen.list);
        // Comics added while logged out are only on the device; they follow the server's ones
        for (Comic comic : ShelfOperationUtil.getShelfComics()) {
            if (!ShelfOperationUtil.containsId(list, comic.comic_id)) {
                list.add(comic);
            }
        }
        setComics(list);
        // A null or empty recommend_list hides the whole banner.
        if (shelfComicBeen.recommend_list != null && !shelfComicBeen.recommend_list.isEmpty()) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.startBanner(activity, 1, shelfComicBeen.recommend_list);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    private void setComics(List<Comic> list) {
        comics.clear();
        comics.addAll(list);
        // Keeps the select-all comparison right: with 2 comics checked and a reload that drops one
        // of them, checkedComics shrinks to 1.
        checkedComics.retainAll(comics);
        shelfAdapter.notifyDataSetChanged();
    }

    /**
     * Linear search by comic_id that returns -1 when the comic is absent; refresh uses it to skip
     * duplicates and to find a comic to remove.
     */
    private int indexOf(long comicId) {
        for (int i = 0; i < comics.size(); i++) {
            if (comics.get(i).comic_id == comicId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Opens or ends the delete mode; the main tab bar hides while it is open.
     */
    private void setEdit(boolean edit) {
        // Each open or close starts from an empty selection and resets the select-all label.
        isEdit = edit;
        checkedComics.clear();
        shelfBookDeleteBtn.setVisibility(edit ? View.VISIBLE : View.GONE);
        textViews.get(0).setText(LanguageUtil.getString(activity, R.string.ShelfFragment_all_choose));
        ToStore toStore = new ToStore(-1);
        toStore.SHELF_DELETE_OPEN = edit;
        EventBus.getDefault().post(toStore);
        shelfAdapter.notifyDataSetChanged();
    }

    private void setChecked(Comic comic) {
        // remove returns false when the comic was not selected, so one call toggles it.
        if (!checkedComics.remove(comic)) {
            checkedComics.add(comic);
        }
        // With 3 of 3 comics selected the label offers to clear all; with 2 of 3 it offers to
        // select all.
        textViews.get(0).setText(LanguageUtil.getString(activity, checkedComics.size() == comics.size()
                ? R.string.ShelfFragment_cancel_all_choose : R.string.ShelfFragment_all_choose));
        shelfAdapter.notifyDataSetChanged();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_novel_all_choose:
                // Toggles: if every comic is selected the selection is cleared, otherwise all are
                // selected, so 2 of 5 becomes 5 of 5.
                boolean all = checkedComics.size() == comics.size();
                checkedComics.clear();
                if (!all) {
                    checkedComics.addAll(comics);
                }
                textViews.get(0).setText(LanguageUtil.getString(activity, all ? R.string.ShelfFragment_all_choose : R.string.ShelfFragment_cancel_all_choose));
                shelfAdapter.notifyDataSetChanged();
                break;
            case R.id.shelf_Book_delete_del:
                // Delete with nothing selected does nothing and leaves the mode open.
                if (checkedComics.isEmpty()) {
                    return;
                }
                // Each comic is saved locally with is_collect 0 and announced through
                // RefreshShelfCurrent before the single batch call to the server.
                for (Comic comic : checkedComics) {
                    comic.is_collect = 0;
                    ObjectBoxUtils.addData(comic, Comic.class);
                    EventBus.getDefault().post(new RefreshShelfCurrent(productType, comic));
                }
                // A copy of the selection is passed because setEdit(false) below clears
                // checkedComics.
                ShelfOperationUtil.addBeanIntoShelf(activity, productType, new ArrayList<>(checkedComics), false, null);
                // Must run before setEdit, which clears the selection and then redraws the grid
                // without the deleted comics.
                comics.removeAll(checkedComics);
                MyToast.ToastSuccess(activity, LanguageUtil.getString(activity, R.string.local_delete_Success));
                setEdit(false);
                break;
            case R.id.fragment_novel_cancel:
                setEdit(false);
                break;
        }
    }

    private void openComic(Comic comic) {
        Intent intent;
        // A comic already read opens in the reader at its chapter, any other on its details page.
        if (comic.current_chapter_id != 0) {
            intent = new Intent(activity, ComicLookActivity.class);
            intent.putExtra("baseComic", comic);
        } else {
            intent = new Intent(activity, ComicInfoActivity.class);
            intent.putExtra("comic_id", comic.comic_id);
        }
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshShelf refreshShelf) {
        // Events for another product type are ignored; a RefreshShelf with no RefreshComicShelf
        // reloads the whole shelf.
        if (refreshShelf.productType != productType) {
            return;
        }
        RefreshComicShelf change = refreshShelf.refreshComicShelf;
        if (change == null) {
            initData();
            return;
        }
        // Comics to add: the batch list, plus baseComic when ADD is 1; with neither, the list is
        // empty.
        List<Comic> added = change.baseComics != null ? change.baseComics : new ArrayList<>();
        if (change.baseComic != null && change.ADD == 1) {
            added.add(change.baseComic);
        }
        // Each new id is inserted at the front, so a batch A, B ends up as B, A, followed by the
        // comics already shown.
        for (Comic comic : added) {
            if (indexOf(comic.comic_id) < 0) {
                comics.add(0, comic);
            }
        }
        // ADD -1 removes the comic by id and also drops it from the selection.
        if (change.baseComic != null && change.ADD == -1) {
            int index = indexOf(change.baseComic.comic_id);
            if (index >= 0) {
                checkedComics.remove(comics.remove(index));
            }
            // The screens that take a comic off only post this event, so the server hears it here.
            ShelfOperationUtil.addBeanIntoShelf(activity, productType, String.valueOf(change.baseComic.comic_id), false, false, null);
        }
        shelfAdapter.notifyDataSetChanged();
    }

    /**
     * After a login: comics on the device that the account's shelf lacks are offered for backup
     * (or replaced by a sync) on the backup screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LoginRefreshShelf loginRefreshShelf) {
        // Uses its own listener, so this reply only drives the check below and leaves comics
        // unchanged.
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/comic-shelf",
                new ReaderParams(activity).generateParamsJson(), new HttpUtils.ResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        List<Comic> serverComics = gson.fromJson(response, ShelfComicBeen.class).list;
                        // The first device comic missing from the account shelf opens
                        // BackupActivity once and stops the loop; a reply with no list counts as
                        // missing. When every comic is present, or the device shelf is empty,
                        // nothing opens.
                        for (Comic comic : ShelfOperationUtil.getShelfComics()) {
                            if (serverComics == null || !ShelfOperationUtil.containsId(serverComics, comic.comic_id)) {
                                startActivity(new Intent(activity, BackupActivity.class));
                                return;
                            }
                        }
                    }

                    // On an error no backup is offered.
                    @Override
                    public void onErrorResponse(String error) {
                    }
                });
    }

    /**
     * Backup from BackupActivity: the account's shelf becomes the device shelf, then the shelf is
     * pulled again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LoginReFreshBookShelf loginReFreshBookShelf) {
        // joinIds sends the ids of every device comic; once the server answers, the shelf reloads
        // and the state code goes back to the backup screen if it supplied a callback.
        ShelfOperationUtil.addBeanIntoShelf(activity, productType, ShelfOperationUtil.joinIds(ShelfOperationUtil.getShelfComics()), true, true, stateCode -> {
            initData();
            if (loginReFreshBookShelf.onBackupResult != null) {
                loginReFreshBookShelf.onBackupResult.onResult(stateCode);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ShelfBackupRefresh shelfBackupRefresh) {
        // Reloads both the device shelf and the server shelf.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ShelfDeleteRefresh shelfDeleteRefresh) {
        // Closes only an open delete mode, so no needless ToStore event is posted.
        if (isEdit) {
            setEdit(false);
        }
    }

    @Override
    public void onVisible(boolean isVisibleToUser) {
        super.onVisible(isVisibleToUser);
        // Guards against a call that comes before initView has set bannerView.
        if (bannerView != null) {
            bannerView.onVisible(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerView.onPause();
    }

    @Override
    public void onThemeChanged() {
        // Theme colours for the delete bar and its three labels; the cells read their colours
        // again when rebound.
        shelfBookDeleteBtn.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        for (TextView textView : textViews) {
            textView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        }
        shelfAdapter.notifyDataSetChanged();
    }

    /**
     * The shelf cells; outside the delete mode a last cell leads to the store.
     */
    class ShelfAdapter extends RecyclerView.Adapter<ShelfHolder> {

        @NonNull
        @Override
        public ShelfHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ShelfHolder(LayoutInflater.from(activity).inflate(R.layout.item_shelf_comic, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ShelfHolder holder, int position) {
            holder.name.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
            // Position comics.size() exists only outside the delete mode and is the store cell.
            // Its scale type, check mark and long press are reset because a reused holder may have
            // shown a comic.
            if (position == comics.size()) {
                holder.cover.setScaleType(ImageView.ScaleType.CENTER);
                holder.cover.setImageResource(R.mipmap.ic_add_no);
                holder.name.setText(LanguageUtil.getString(activity, R.string.ShelfFragment_add));
                holder.chapters.setText("");
                holder.check.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(v -> EventBus.getDefault().post(new ToStore(1)));
                holder.itemView.setOnLongClickListener(null);
                return;
            }
            Comic comic = comics.get(position);
            // Set on every bind because the holder may have shown the store cell before.
            holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            MyGlide.GlideImageNoSize(activity, comic.getVertical_cover(), holder.cover);
            holder.name.setText(comic.getName());
            holder.chapters.setText(String.format(LanguageUtil.getString(activity, R.string.comic_total_chapter), comic.getTotal_chapters()));
            holder.check.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            holder.check.setImageResource(checkedComics.contains(comic) ? R.mipmap.pay_selected : R.mipmap.book_unchecked);
            holder.itemView.setOnClickListener(v -> {
                if (isEdit) {
                    setChecked(comic);
                } else {
                    openComic(comic);
                }
            });
            // A long press opens the delete mode with the pressed comic selected; inside the mode
            // it is consumed and does nothing.
            holder.itemView.setOnLongClickListener(v -> {
                if (!isEdit) {
                    setEdit(true);
                    setChecked(comic);
                }
                return true;
            });
        }

        @Override
        public int getItemCount() {
            // For example, 4 comics give 5 cells normally and 4 in the delete mode.
            return isEdit ? comics.size() : comics.size() + 1;
        }
    }

    static class ShelfHolder extends RecyclerView.ViewHolder {
        final ImageView cover, check;
        final TextView name, chapters;

        ShelfHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.item_shelf_comic_cover);
            check = view.findViewById(R.id.item_shelf_comic_check);
            name = view.findViewById(R.id.item_shelf_comic_name);
            chapters = view.findViewById(R.id.item_shelf_comic_chapters);
        }
    }
}
