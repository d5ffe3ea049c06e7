package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Browsing the store: rankings, topics, lists, search. Comics come from seed "comics" (heat,
 * channel 1 boys / 2 girls, vip, created, updated), topics and the rest from seed "browse".
 * /rank/comic-index, /rank/comic-list, /topic/index, /topic/topic-list, /book/guess-like: paths of
 * the code (channel_id filters the ranking; 0 or none = all).
 * Chosen here, no path in the code (StoreFragment, BaseListFragment, SearchActivity):
 * /comic/update-list    {page_num} every comic, last updated first
 * /comic/discover       {} model BookComicStoare: one section per category
 * /comic/category       {page_num, labels "i,j,k" (chosen label of each row) or cat (row 0 only)}
 *                       OptionItem plus search_box (model SearchBox rows: category, status, order)
 * /comic/tag-list       {page_num, tag_id} comics of that category name
 * /comic/recommend-list {page_num, recommend_id, is_free 0/1} the comics of a store or topic section
 * /comic/menu-list      {page_num, option 71 free / 72 finished / 74 VIP (plus privilege) /
 *                       75 new / 77 VIP books}
 * /search/index         {} model SerachItem: the most searched words and the hottest comics
 * /search/result        {page_num, keyword} comics whose name, author, description or category
 *                       holds the keyword; every search counts for the hot words
 */
public class StoreApi {

    static final int PAGE_SIZE = 6;
    private static final String[][] RANK_TABS = {
            {"hot", "人气榜", "按近期人气排序"},
            {"new", "新作榜", "按上架时间排序"},
            {"finished", "完结榜", "已完结作品按人气排序"}};
    private static final String[] STATUS = {"全部", "连载", "完结"};
    private static final String[] ORDER = {"人气", "更新", "上新"};

    private final Db db;
    private final ComicApi comics;
    private final JsonObject browse;
    /** Times each word was searched (seeded from browse.hot_words). */
    private final Map<String, Integer> searchCounts = new HashMap<>();

    public StoreApi(Db db) {
        this.db = db;
        this.comics = new ComicApi(db);
        this.browse = db.seed.getAsJsonObject("browse");
        for (Map.Entry<String, JsonElement> e : browse.getAsJsonObject("hot_words").entrySet()) {
            searchCounts.put(e.getKey(), e.getValue().getAsInt());
        }
    }

    public void register(StubServer s) {
        s.route("/rank/comic-index", this::rankIndex);
        s.route("/rank/comic-list", this::rankList);
        s.route("/topic/index", this::topicIndex);
        s.route("/topic/topic-list", this::topicList);
        s.route("/book/guess-like", this::guessLike);
        s.route("/comic/update-list", this::updateList);
        s.route("/comic/discover", this::discover);
        s.route("/comic/category", this::category);
        s.route("/comic/tag-list", this::tagList);
        s.route("/comic/recommend-list", this::recommendList);
        s.route("/comic/menu-list", this::menuList);
        s.route("/search/index", this::searchIndex);
        s.route("/search/result", this::searchResult);
    }

    /** Model NewRankingBean: the ranking tabs and the first page of the chosen one. */
    public Object rankIndex(Call c) {
        JsonArray tabs = new JsonArray();
        for (String[] t : RANK_TABS) {
            JsonObject tab = new JsonObject();
            tab.addProperty("rank_type", t[0]);
            tab.addProperty("label", t[1]);
            tab.addProperty("tips", t[2]);
            tab.addProperty("update_time", LocalDate.now() + " 更新");
            tabs.add(tab);
        }
        JsonObject reply = new JsonObject();
        reply.add("rank_tab", tabs);
        reply.add("list", rankList(c));
        return reply;
    }

    /** Model OptionItem: a page of one ranking. */
    public JsonObject rankList(Call c) {
        String type = c.str("rank_type").isEmpty() ? RANK_TABS[0][0] : c.str("rank_type");
        long channel = c.num("channel_id");
        List<JsonObject> list = select(x -> channel == 0 || x.get("channel").getAsLong() == channel);
        if (type.equals("finished")) {
            list.removeIf(x -> x.get("finished").getAsInt() != 1);
        }
        list.sort(type.equals("new") ? by("created") : by("heat"));
        return page(list, c.num("page_num"));
    }

    /** Model SpecialIndex: a topic (the newest without topic_id), its sections and the other topics. */
    public Object topicIndex(Call c) {
        List<JsonObject> topics = topics();
        JsonObject topic = topics.get(0);
        for (JsonObject t : topics) {
            if (t.get("topic_id").getAsString().equals(c.str("topic_id"))) {
                topic = t;
            }
        }
        JsonObject banner = new JsonObject();
        banner.addProperty("title", topic.get("title").getAsString());
        banner.addProperty("image", topic.get("image").getAsString());
        // A section shows one row (style = columns); "look all" opens the rest
        JsonArray labels = new JsonArray();
        for (JsonElement e : topic.getAsJsonArray("labels")) {
            JsonObject label = e.getAsJsonObject().deepCopy();
            JsonArray ids = label.remove("comic_ids").getAsJsonArray();
            int shown = Math.min(ids.size(), label.get("style").getAsInt());
            JsonArray first = new JsonArray();
            for (int i = 0; i < shown; i++) {
                first.add(ids.get(i));
            }
            label.add("list", rows(first));
            label.addProperty("can_more", ids.size() > shown);
            labels.add(label);
        }
        JsonArray others = new JsonArray();
        for (JsonObject t : topics) {
            if (t != topic && others.size() < 4) {
                others.add(topicModel(t));
            }
        }
        JsonObject history = new JsonObject();
        history.addProperty("label", "往期专题");
        history.addProperty("can_more", topics.size() - 1 > others.size());
        history.add("list", others);
        JsonObject reply = new JsonObject();
        reply.add("banner", banner);
        reply.add("label", labels);
        reply.add("history_list", history);
        return reply;
    }

    /** Model SpecialHisIndex: every topic, the newest first, 4 a page. */
    public Object topicList(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject t : topics()) {
            list.add(topicModel(t));
        }
        return page(list, c.num("page"), 4);
    }

    /** Model BaseLabelBean: comics like book_id (most shared categories first), without it. */
    public Object guessLike(Call c) {
        JsonObject book = db.comic(c.num("book_id"));
        if (book == null) {
            throw new ApiError("作品不存在");
        }
        List<JsonObject> list = select(x -> x != book);
        list.sort(Comparator.comparingInt((JsonObject x) -> -shared(x, book)).thenComparing(by("heat")));
        JsonObject reply = new JsonObject();
        reply.add("list", rowsOf(list.subList(0, Math.min(6, list.size()))));
        return reply;
    }

    public Object updateList(Call c) {
        List<JsonObject> list = select(x -> true);
        list.sort(by("updated"));
        return page(list, c.num("page_num"));
    }

    /** Model BookComicStoare: a section of the hottest comics of each category. */
    public Object discover(Call c) {
        JsonArray labels = new JsonArray();
        for (JsonElement category : browse.getAsJsonArray("categories")) {
            List<JsonObject> list = select(x -> x.getAsJsonArray("sorts_title").contains(category));
            if (!list.isEmpty()) {
                list.sort(by("heat"));
                JsonObject label = new JsonObject();
                label.addProperty("label", category.getAsString());
                label.addProperty("style", 1);
                label.add("list", rowsOf(list));
                labels.add(label);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("label", labels);
        return reply;
    }

    /** OptionItem with the label rows: category (0 = all, i = categories[i-1]), status, order. */
    public Object category(Call c) {
        JsonArray categories = browse.getAsJsonArray("categories");
        int[] chosen = new int[3];
        if (!c.str("labels").isEmpty()) {
            String[] parts = c.str("labels").split(",");
            for (int i = 0; i < Math.min(parts.length, 3); i++) {
                chosen[i] = Integer.parseInt(parts[i]);
            }
        } else {
            chosen[0] = (int) c.num("cat");
        }
        if (chosen[0] < 0 || chosen[0] > categories.size() || chosen[1] >= STATUS.length || chosen[2] >= ORDER.length) {
            throw new ApiError("没有这个分类");
        }
        List<JsonObject> list = select(x -> chosen[0] == 0 || x.getAsJsonArray("sorts_title").contains(categories.get(chosen[0] - 1)));
        if (chosen[1] > 0) {
            list.removeIf(x -> x.get("finished").getAsInt() != chosen[1] - 1);
        }
        list.sort(by(chosen[2] == 0 ? "heat" : chosen[2] == 1 ? "updated" : "created"));
        List<String> names = new ArrayList<>();
        names.add("全部");
        categories.forEach(x -> names.add(x.getAsString()));
        JsonArray box = new JsonArray();
        box.add(labelRow(names.toArray(new String[0])));
        box.add(labelRow(STATUS));
        box.add(labelRow(ORDER));
        JsonObject reply = page(list, c.num("page_num"));
        reply.add("search_box", box);
        return reply;
    }

    public Object tagList(Call c) {
        String tag = c.str("tag_id");
        List<JsonObject> list = select(x -> x.getAsJsonArray("sorts_title").contains(new JsonPrimitive(tag)));
        list.sort(by("heat"));
        return page(list, c.num("page_num"));
    }

    public Object recommendList(Call c) {
        JsonArray ids = recommendIds(c.str("recommend_id"));
        if (ids == null) {
            throw new ApiError("栏目不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject comic = db.comic(id.getAsLong());
            if (c.num("is_free") == 0 || free(comic)) {
                list.add(comic);
            }
        }
        return page(list, c.num("page_num"));
    }

    public Object menuList(Call c) {
        int option = (int) c.num("option");
        List<JsonObject> list;
        switch (option) {
            case 71:
                list = select(this::free);
                break;
            case 72:
                list = select(x -> x.get("finished").getAsInt() == 1);
                break;
            case 74:
            case 77:
                list = select(x -> x.get("vip").getAsInt() == 1);
                break;
            case 75:
                list = select(x -> true);
                break;
            default:
                throw new ApiError("没有这个书单");
        }
        list.sort(by(option == 75 ? "created" : "heat"));
        JsonObject reply = page(list, c.num("page_num"));
        if (option == 74) {
            reply.add("privilege", browse.getAsJsonArray("vip_privilege"));
        }
        return reply;
    }

    /** Model SerachItem: the 8 most searched words and the 6 hottest comics. */
    public Object searchIndex(Call c) {
        List<Map.Entry<String, Integer>> words = new ArrayList<>(searchCounts.entrySet());
        words.sort(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.<String, Integer>comparingByKey()));
        JsonArray hot = new JsonArray();
        for (int i = 0; i < Math.min(8, words.size()); i++) {
            hot.add(words.get(i).getKey());
        }
        List<JsonObject> list = select(x -> true);
        list.sort(by("heat"));
        JsonObject reply = new JsonObject();
        reply.add("hot_word", hot);
        reply.add("list", rowsOf(list.subList(0, Math.min(6, list.size()))));
        return reply;
    }

    public Object searchResult(Call c) {
        String keyword = c.str("keyword").trim();
        if (keyword.isEmpty()) {
            throw new ApiError("请输入搜索内容");
        }
        if (c.num("page_num") <= 1) {
            searchCounts.merge(keyword, 1, Integer::sum);
        }
        String key = keyword.toLowerCase(Locale.ROOT);
        List<JsonObject> list = select(x -> (x.get("name").getAsString() + " " + x.get("author").getAsString() + " "
                + x.get("description").getAsString() + " " + x.getAsJsonArray("sorts_title")).toLowerCase(Locale.ROOT).contains(key));
        list.sort(by("heat"));
        return page(list, c.num("page_num"));
    }

    // Comics of a store section or of a topic section
    private JsonArray recommendIds(String recommendId) {
        List<JsonElement> labels = new ArrayList<>();
        db.seed.getAsJsonObject("store").getAsJsonArray("label").forEach(labels::add);
        for (JsonObject t : topics()) {
            t.getAsJsonArray("labels").forEach(labels::add);
        }
        for (JsonElement label : labels) {
            if (label.getAsJsonObject().get("recommend_id").getAsString().equals(recommendId)) {
                return label.getAsJsonObject().getAsJsonArray("comic_ids");
            }
        }
        return null;
    }

    private List<JsonObject> topics() {
        List<JsonObject> list = new ArrayList<>();
        browse.getAsJsonArray("topics").forEach(t -> list.add(t.getAsJsonObject()));
        list.sort(by("time"));
        return list;
    }

    // Model SpecialModel
    private static JsonObject topicModel(JsonObject topic) {
        JsonObject model = new JsonObject();
        for (String key : new String[]{"topic_id", "title", "image", "time"}) {
            model.add(key, topic.get(key));
        }
        return model;
    }

    private static JsonObject labelRow(String[] names) {
        JsonArray list = new JsonArray();
        for (String name : names) {
            JsonObject label = new JsonObject();
            label.addProperty("display", name);
            list.add(label);
        }
        JsonObject row = new JsonObject();
        row.add("list", list);
        return row;
    }

    private boolean free(JsonObject comic) {
        for (JsonElement chapter : comic.getAsJsonArray("chapters")) {
            if (chapter.getAsJsonObject().get("price").getAsInt() > 0) {
                return false;
            }
        }
        return true;
    }

    private static int shared(JsonObject a, JsonObject b) {
        int n = 0;
        for (JsonElement sort : a.getAsJsonArray("sorts_title")) {
            n += b.getAsJsonArray("sorts_title").contains(sort) ? 1 : 0;
        }
        return n;
    }

    private List<JsonObject> select(Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.seed.getAsJsonArray("comics")) {
            if (test.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** Largest first (numbers, or dates as text). */
    private static Comparator<JsonObject> by(String key) {
        return (a, b) -> a.get(key).getAsJsonPrimitive().isNumber()
                ? Long.compare(b.get(key).getAsLong(), a.get(key).getAsLong())
                : b.get(key).getAsString().compareTo(a.get(key).getAsString());
    }

    private JsonArray rowsOf(List<JsonObject> list) {
        JsonArray ids = new JsonArray();
        list.forEach(x -> ids.add(x.get("comic_id")));
        return rows(ids);
    }

    /** List rows (BaseBookComic) with the status as text, the update flag, heat and categories. */
    private JsonArray rows(JsonArray ids) {
        JsonArray rows = comics.summaries(ids);
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            boolean finished = row.get("finished").getAsInt() == 1;
            int chapters = row.get("total_chapters").getAsInt();
            row.addProperty("finished", finished ? "完结" : "连载");
            row.addProperty("flag", finished ? "共" + chapters + "话" : "更新至" + chapters + "话");
            row.addProperty("heat_number", String.format(Locale.ROOT, "%.1f万人气", row.get("heat").getAsLong() / 10000.0));
            List<String> sorts = new ArrayList<>();
            row.getAsJsonArray("sorts_title").forEach(x -> sorts.add(x.getAsString()));
            row.addProperty("sorts_name", String.join(" ", sorts));
        }
        return rows;
    }

    private JsonObject page(List<JsonObject> comics, long pageNum) {
        JsonArray ids = new JsonArray();
        comics.forEach(x -> ids.add(x.get("comic_id")));
        JsonObject reply = page(ids, pageNum, PAGE_SIZE);
        reply.add("list", rows(reply.getAsJsonArray("list")));
        return reply;
    }

    /** One page as {list, current_page, total_page, total_count}; page 0 counts as 1. */
    private static JsonObject page(JsonArray items, long pageNum, int size) {
        int page = (int) Math.max(1, pageNum);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            list.add(items.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        reply.addProperty("current_page", page);
        reply.addProperty("total_page", Math.max(1, (items.size() + size - 1) / size));
        reply.addProperty("total_count", items.size());
        return reply;
    }
}
