package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Comments on comics, replies (to a comment or to a reply) and likes; seeded from seed.json "comments".
 * /comic/comment-detail, /comic/comment-like, /user/comic-comments: paths of the code.
 * Chosen here, no path in the code (CommentActivity):
 * /comic/comment-list   {comic_id, page_num} the comic's comments, newest first:
 *                       list (model Comment), current_page, total_page, total_count
 * /comic/comment-post   {comic_id, comment_id (the comment replied to, or ""), chapter_id, content}
 *                       the new comment; its comment_num is the comic's comment count
 * comicComments and count give the details page (/comic/info) its comment preview.
 */
public class CommentApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static class Comment {
        long id;
        long comicId;
        long uid;           // 0 for a seeded comment
        String nickname;    // of a seeded comment
        long parentId;      // 0 for a comment on the comic
        long chapterId;
        String content;
        LocalDateTime time;
        final Set<Long> likes = new HashSet<>();
    }

    private final Db db;
    /** Every comment and reply, oldest first. */
    private final List<Comment> comments = new ArrayList<>();
    private long nextId = 1;

    public CommentApi(Db db) {
        this.db = db;
        for (JsonElement e : db.seed.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            Comment comment = new Comment();
            comment.id = nextId++;
            comment.comicId = o.get("comic_id").getAsLong();
            comment.nickname = o.get("nickname").getAsString();
            comment.parentId = o.get("reply_to").getAsLong();
            comment.content = o.get("content").getAsString();
            comment.time = LocalDateTime.parse(o.get("time").getAsString().replace(' ', 'T'));
            comments.add(comment);
        }
    }

    public void register(StubServer s) {
        s.route("/comic/comment-list", this::list);
        s.route("/comic/comment-post", this::post);
        s.route("/comic/comment-detail", this::detail);
        s.route("/comic/comment-like", this::like);
        s.route("/user/comic-comments", this::mine);
    }

    public Object list(Call c) {
        return ShelfApi.page(comicComments(c.user, c.num("comic_id"), Integer.MAX_VALUE), c.num("page_num"));
    }

    public Object post(Call c) {
        Db.User u = c.login();
        String content = c.str("content").trim();
        if (content.isEmpty()) {
            throw new ApiError("评论内容不能为空");
        }
        Comment comment = new Comment();
        String replyTo = c.str("comment_id");
        if (!replyTo.isEmpty()) {
            Comment parent = find(Long.parseLong(replyTo));
            comment.parentId = parent.id;
            comment.comicId = parent.comicId;
        } else {
            if (db.comic(c.num("comic_id")) == null) {
                throw new ApiError("漫画不存在");
            }
            comment.comicId = c.num("comic_id");
        }
        comment.id = nextId++;
        comment.uid = u.uid;
        comment.chapterId = c.num("chapter_id");
        comment.content = content;
        comment.time = LocalDateTime.now();
        comments.add(comment);
        JsonObject row = row(comment, u);
        row.addProperty("comment_num", count(comment.comicId));
        return row;
    }

    /** A comment (type is always 2, comics) with a page of the replies under it, newest first. */
    public Object detail(Call c) {
        Comment comment = find(c.num("comment_id"));
        List<JsonObject> rows = new ArrayList<>();
        for (Comment reply : replies(comment)) {
            rows.add(0, row(reply, c.user));
        }
        JsonObject reply = ShelfApi.page(rows, c.num("page_num"));
        reply.add("comment", row(comment, c.user));
        return reply;
    }

    /** Likes the comment, or takes the like back. */
    public Object like(Call c) {
        Db.User u = c.login();
        Comment comment = find(c.num("comment_id"));
        if (!comment.likes.remove(u.uid)) {
            comment.likes.add(u.uid);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("is_like", comment.likes.contains(u.uid));
        reply.addProperty("like_num", String.valueOf(comment.likes.size()));
        return reply;
    }

    /** The user's comments and replies, newest first. */
    public Object mine(Call c) {
        Db.User u = c.login();
        List<JsonObject> rows = new ArrayList<>();
        for (Comment comment : comments) {
            if (comment.uid == u.uid) {
                rows.add(0, row(comment, u));
            }
        }
        return ShelfApi.page(rows, c.num("page_num"));
    }

    /** Up to max comments on the comic (not replies) as rows for viewer, newest first. */
    public List<JsonObject> comicComments(Db.User viewer, long comicId, int max) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0 && rows.size() < max; i--) {
            Comment comment = comments.get(i);
            if (comment.comicId == comicId && comment.parentId == 0) {
                rows.add(row(comment, viewer));
            }
        }
        return rows;
    }

    /** The number of comments on the comic (not replies). */
    public int count(long comicId) {
        return (int) comments.stream().filter(x -> x.comicId == comicId && x.parentId == 0).count();
    }

    private Comment find(long id) {
        for (Comment comment : comments) {
            if (comment.id == id) {
                return comment;
            }
        }
        throw new ApiError("评论不存在");
    }

    /** Every reply under the comment, at any depth, oldest first. */
    private List<Comment> replies(Comment comment) {
        List<Comment> list = new ArrayList<>();
        for (Comment x : comments) {
            for (long p = x.parentId; p != 0; p = find(p).parentId) {
                if (p == comment.id) {
                    list.add(x);
                    break;
                }
            }
        }
        return list;
    }

    private String nickname(Comment comment) {
        if (comment.uid == 0) {
            return comment.nickname;
        }
        Db.User u = db.users.get(comment.uid);
        return u.nickname.isEmpty() ? "用户" + u.uid : u.nickname;
    }

    /** One comment as the app reads it (model Comment). */
    private JsonObject row(Comment comment, Db.User viewer) {
        JsonObject row = new JsonObject();
        row.addProperty("comment_id", String.valueOf(comment.id));
        row.addProperty("comic_id", comment.comicId);
        row.addProperty("nickname", nickname(comment));
        String content = comment.content;
        if (comment.parentId != 0 && find(comment.parentId).parentId != 0) {
            content = "回复<em>@" + nickname(find(comment.parentId)) + "</em>：" + content;
        }
        row.addProperty("content", content);
        row.addProperty("time", comment.time.format(TIME));
        Db.User author = db.users.get(comment.uid);
        if (author != null) {
            row.addProperty("avatar", author.avatar);
            row.addProperty("is_vip", author.is_vip);
            if (author.is_vip == 1) {
                row.addProperty("vip_icon", db.img("vip_icon_48x48"));
            }
            row.addProperty("level_icon", db.img("level" + (author.exp / 100 + 1) + "_60x30"));
        }
        List<Comment> replies = replies(comment);
        row.addProperty("reply_num", replies.size());
        if (!replies.isEmpty()) {
            Comment last = replies.get(replies.size() - 1);
            row.addProperty("reply_info", "<em>" + nickname(last) + "</em>：" + last.content);
        }
        row.addProperty("like_num", String.valueOf(comment.likes.size()));
        row.addProperty("is_like", viewer != null && comment.likes.contains(viewer.uid));
        return row;
    }
}
