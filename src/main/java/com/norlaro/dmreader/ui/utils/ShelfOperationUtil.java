package com.norlaro.dmreader.ui.utils;

import android.app.Activity;

import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.model.Comic;
import com.norlaro.dmreader.model.Comic_;
import com.norlaro.dmreader.model.ShelfComicBeen;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.utils.ObjectBoxUtils;
import com.norlaro.dmreader.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the shelf on the server in step with the shelf on the device (ObjectBox Comic with
 * is_collect 1). Only a logged-in user has a server shelf.
 */
public class ShelfOperationUtil {

    public static final int SUCCESS = 100;
    public static final int FAIL = 0;

    /**
     * stateCode 100 is success, anything else a failure.
     */
    public interface OnBackupResult {
        void onResult(int stateCode);
    }

    /**
     * Puts the comics (ids joined by ",") on the server shelf, or takes them off when isAdd is
     * false. replace makes the server shelf exactly these comics (the backup).
     */
    public static void addBeanIntoShelf(Activity activity, int productType, String ids, boolean isAdd, boolean replace, OnBackupResult listener) {
        if (!UserUtils.isLogin(activity)) {
            if (listener != null) {
                listener.onResult(FAIL);
            }
            return;
        }
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("comic_ids", ids);
        String path = replace ? "/user/backup-comic-shelf" : isAdd ? "/user/add-comic-shelf" : "/user/del-comic-shelf";
        HttpUtils.getInstance().sendRequestRequestParams(activity, path, params.generateParamsJson(), resultListener(listener, null));
    }

    public static void addBeanIntoShelf(Activity activity, int productType, List<Comic> comics, boolean isAdd, OnBackupResult listener) {
        addBeanIntoShelf(activity, productType, joinIds(comics), isAdd, false, listener);
    }

    /**
     * Copies the server shelf onto the device. isDelete also takes off the device the comics the
     * server shelf lacks.
     */
    public static void synchronizationShelfBean(Activity activity, boolean isDelete, OnBackupResult listener) {
        if (!UserUtils.isLogin(activity)) {
            listener.onResult(FAIL);
            return;
        }
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/comic-shelf", new ReaderParams(activity).generateParamsJson(),
                resultListener(listener, response -> {
                    List<Comic> serverComics = saveServerComics(HttpUtils.getGson().fromJson(response, ShelfComicBeen.class).list);
                    if (isDelete) {
                        for (Comic comic : getShelfComics()) {
                            if (!containsId(serverComics, comic.comic_id)) {
                                comic.is_collect = 0;
                                ObjectBoxUtils.addData(comic, Comic.class);
                            }
                        }
                    }
                }));
    }

    /**
     * The comics on the device shelf.
     */
    public static List<Comic> getShelfComics() {
        return BWNApplication.applicationContext.getBoxStore().boxFor(Comic.class)
                .query(Comic_.is_collect.equal(1)).build().find();
    }

    /**
     * Stores the server's shelf comics on the device with is_collect 1. A comic already stored
     * keeps its reading position and downloads. Returns the stored comics in the server's order.
     */
    public static List<Comic> saveServerComics(List<Comic> comics) {
        List<Comic> saved = new ArrayList<>();
        if (comics == null) {
            return saved;
        }
        for (Comic server : comics) {
            Comic comic = ObjectBoxUtils.getComic(server.comic_id);
            if (comic == null) {
                comic = server;
            } else {
                comic.setName(server.getName());
                comic.setAuthor(server.getAuthor());
                comic.setDescription(server.getDescription());
                comic.setFlag(server.getFlag());
                comic.setVertical_cover(server.getVertical_cover());
                comic.setHorizontal_cover(server.getHorizontal_cover());
                comic.setTotal_chapters(server.getTotal_chapters());
                if (comic.current_chapter_id == 0) {
                    comic.setCurrent_chapter_id(server.current_chapter_id);
                    comic.setCurrent_display_order(server.getCurrent_display_order());
                }
            }
            comic.is_collect = 1;
            ObjectBoxUtils.addData(comic, Comic.class);
            saved.add(comic);
        }
        return saved;
    }

    public static String joinIds(List<Comic> comics) {
        StringBuilder ids = new StringBuilder();
        for (Comic comic : comics) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(comic.comic_id);
        }
        return ids.toString();
    }

    public static boolean containsId(List<Comic> comics, long comicId) {
        for (Comic comic : comics) {
            if (comic.comic_id == comicId) {
                return true;
            }
        }
        return false;
    }

    private interface OnData {
        void onData(String response);
    }

    // Runs onData (if any) on the reply, then reports 100; a failed request reports FAIL
    private static HttpUtils.ResponseListener resultListener(OnBackupResult listener, OnData onData) {
        return new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                if (onData != null) {
                    onData.onData(response);
                }
                if (listener != null) {
                    listener.onResult(SUCCESS);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                if (listener != null) {
                    listener.onResult(FAIL);
                }
            }
        };
    }
}
