// Stands in for the app's backend: the in-memory store (seeded from seed.json), per-user state and the JSON shapes of the app's entities.
package stubserver

import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date

typealias Rec = MutableMap<String, Any?>

class Refuse(msg: String) : Exception(msg)

fun Any?.int(): Int = when (this) { is Number -> toInt(); is String -> trim().toIntOrNull() ?: 0; true -> 1; else -> 0 }
fun Any?.str(): String = this?.toString() ?: ""
fun Map<String, Any?>?.i(k: String) = this?.get(k).int()
fun Map<String, Any?>?.s(k: String) = this?.get(k).str()
fun Map<String, Any?>?.l(k: String) = (this?.get(k) as? Number)?.toLong() ?: 0L
@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>?.recs(k: String): MutableList<Rec> = (this?.get(k) as? MutableList<Rec>) ?: mutableListOf()
fun rec(vararg p: Pair<String, Any?>): Rec = linkedMapOf(*p)

private val SPECS = mapOf(
    "article" to "avatar:s is_top:i val_type:i avatar_url:s category_id:i category_name:s check_status:i create_time:l group_id:i group_img:s group_name:s hospital:s id:i user_id:i is_collect:i is_like:i more:s post_excerpt:s post_favorites:i post_hits:i post_like:i post_title:s professional_id:i professional_name:s published_time:l show_type:i table_name:s thumbnail:s user_email:s user_login:s user_nickname:s user_realname:s department_name:s excerpt:s format_post_hits:s title:s video_id:s video_time:s url:s comment_count:i info:o content:s thumbnail_url:s company:o company_id:i format_comment_count:s format_post_favorites:s format_post_like:s group:o is_hot:i photos_list:a post_link:s post_source:s recommended:i users:o web_url:s video_url:s",
    "info" to "comment_count:i create_time:l excerpt:s group_id:i group_img:s group_name:s id:i is_collect:i is_like:i post_favorites:i post_hits:i post_like:i show_type:i table_name:s thumbnail:s title:s update_time:i video_id:s video_time:s post_excerpt:s content:s collection:s post_title:s more:o",
    "objinfo" to "comment_count:i company:o company_id:i content:s format_comment_count:s format_post_favorites:s format_post_hits:s format_post_like:s group:o group_id:i id:i is_collect:i is_hot:i is_like:i is_top:i obj_type:i post_favorites:i post_hits:i post_like:i published_time:i recommended:i show_type:i table_name:s title:s post_title:s user_id:i users:o web_url:s thumbnail_url:s video_url:s",
    "user" to "avatar:s avatar_url:s balance:s birthday:i check_status:i create_time:i department_id:i department_name:s hospital:s id:i id_card:s im_code:s is_alias:i last_login_ip:s last_login_time:i mobile:s professional_id:i professional_name:s qualification_type:i qualifications:i qualifications_two:i qualifications_two_url:s qualifications_url:s reasons:s sex:i update_time:i user_email:s user_login:s user_nickname:s user_pass:s user_realname:s user_status:i user_type:i",
    "brief" to "avatar:s avatar_url:s id:i mobile:s user_login:s user_nickname:s hospital:s",
    "group" to "id:i name:s parent_id:i is_collect:i cover:s cover_url:s post_content:s share_url:s group_collect_count:i content_count:i collect_count:i change_time:i is_read:i live_appoint_count:i",
    "company" to "company_name:s desc:s id:i image_list:a images:s img_id:i img_url:s is_collect:i content:s share_url:s content_count:i web_url:s",
    "message" to "id:i title:s content:s sender:s publish_time:l create_time:l update_time:i month_day:s hour_minute:s is_lock:i img_url:s web_url:s is_read:i senders:o object_info:n content_type:i desc:s",
    "alerts" to "id:i company_id:i num:i new_time:l company:o title:s desc:s img_url:s is_read:i create_time:l",
    "about" to "privacy_content:s daren_content:s url:s content:s create_time:i hits:i id:i publish_time:i sender:s senders:n title:s web_url:s",
    "slide" to "id:i image:s img_url:s image_url:s title:s url:s web_url:s published_time:s post_hits:s",
    "live" to "company:o company_id:i create_time:l desc:s end_time:l extend_info:o group:o group_id:i id:i img_id:i img_url:s is_appoint:i is_sure:i live_source:i play_info:o start_time:l status:i title:s user_id:i users:o video_id:i video_list:a video_time:s video_url:s web_url:s is_begin:i",
    "comment" to "content:s create_time:i format_create_time:s full_name:s id:i parent_id:i child_list:a to_users:o to_user_id:i users:o user_id:i",
    "surveyinfo" to "company:o company_id:i content:s create_time:i delete_time:i desc:s end_time:i id:i img_id:i img_url:s list_order:i published_time:i share_url:s start_time:i status:i title:s update_time:i",
    "visit" to "back_count:i company:o company_id:i create_time:i desc:s group_id:i id:i img_id:i is_visit:i list_order:i post_hits:i product:s send_count:i title:s user_id:i web_url:s back_content:s back_content_list:a back_info:s",
    "config" to "id:s title:s image:s url:s image_url:s privacy_url:s about_url:s add_url:s user_side:s"
).mapValues { (_, v) -> v.split(' ').map { it.substringBefore(':') to it.substringAfter(':')[0] } }

fun shape(kind: String, vararg src: Map<String, Any?>?): Rec {
    val out = LinkedHashMap<String, Any?>()
    for ((n, t) in SPECS.getValue(kind)) {
        val v = src.firstOrNull { it != null && it.containsKey(n) }?.get(n)
        out[n] = when (t) {
            'i' -> v.int(); 'l' -> (v as? Number)?.toLong() ?: v.str().toLongOrNull() ?: 0L; 's' -> v.str()
            'o' -> v ?: LinkedHashMap<String, Any?>(); 'a' -> v ?: ArrayList<Any?>(); else -> v
        }
    }
    return out
}

val OBJ = mapOf(1 to "portal_post", 2 to "video", 3 to "cases")
fun objType(table: String) = OBJ.entries.first { it.value == table }.key
fun hash(p: String) = if (p.isEmpty()) "" else MessageDigest.getInstance("SHA-256").digest(p.toByteArray()).joinToString("") { "%02x".format(it) }
fun fmt(n: Int) = if (n >= 10000) "%.1f万".format(n / 10000.0) else n.toString()

class Store(seed: Map<String, Any?>, val root: String) {
    val boot = System.currentTimeMillis() / 1000
    val users = seed.recs("users"); val depts = seed.recs("departments"); val profs = seed.recs("professionals")
    val cats = seed.recs("categories"); val groups = seed.recs("groups"); val companies = seed.recs("companies")
    val bulletins = seed.recs("bulletins"); val specials = seed.recs("specials"); val lives = seed.recs("lives")
    val surveys = seed.recs("surveys"); val visits = seed.recs("visits"); val messages = seed.recs("messages")
    val comments = seed.recs("comments")
    val content = OBJ.values.associateWith { seed.recs(it) }
    @Suppress("UNCHECKED_CAST") val slides = seed["slides"] as Map<String, List<Rec>>
    @Suppress("UNCHECKED_CAST") val hot = seed["hot_search"] as List<String>
    @Suppress("UNCHECKED_CAST") val quick = seed["quick_comment"] as List<String>
    @Suppress("UNCHECKED_CAST") val setting = seed["setting"] as Rec
    @Suppress("UNCHECKED_CAST") val startPage = seed["start_page"] as Rec
    val groupKids = groups.flatMap { g -> g.recs("child_list").onEach { it["parent_id"] = g["id"] } }
    val deptKids = depts.flatMap { d -> d.recs("children").onEach { it["parent_id"] = d["id"] } }
    val tokens = HashMap<String, Int>()
    val sms = HashMap<String, Pair<String, Long>>()
    val inbox = HashMap<String, String>()
    val marks = HashMap<String, LinkedHashMap<String, Long>>()
    val views = HashMap<String, Int>()
    val answers = HashMap<String, Map<Int, String>>()
    val backs = HashMap<String, String>()
    val files = HashMap<Int, Triple<String, String, ByteArray>>()
    private var seq = 1000

    init {
        users.forEach { it["user_pass"] = hash(it.s("password")); it.remove("password"); it["create_time"] = ago(it) }
        comments.forEach { c ->
            c["create_time"] = ago(c)
            val p = comments.find { it.i("id") == c.i("parent_id") }
            c["root_id"] = if (p == null) c["id"] else p.i("root_id").takeIf { it > 0 } ?: p["id"]
            c["to_user_id"] = p?.get("user_id") ?: 0
        }
    }

    fun nextId() = ++seq
    fun now() = System.currentTimeMillis() / 1000
    // Times come from a seed offset in hours before this stub's start-up, so every dated record
    // shifts with each restart instead of keeping a fixed stored timestamp.
    fun ago(r: Map<String, Any?>?) = boot - r.i("h") * 3600L
    // Image URLs lead to the server's img path, which draws a plain coloured placeholder for any
    // name rather than serving a stored picture.
    fun img(name: String) = "$root/img/$name.png"
    fun web(kind: String, id: Any?) = "$root/h5/$kind/$id"
    fun fileUrl(id: Int) = if (id in files) "$root/file/$id" else ""
    fun user(id: Int) = users.find { it.i("id") == id }
    fun <T : Map<String, Any?>> List<T>.byId(id: Int) = find { it.i("id") == id }
    fun item(table: String, id: Int) = content[table]?.byId(id)
    fun all() = content.flatMap { (t, l) -> l.map { t to it } }
    /** The app also names the video table video_manage (MyConstant.VIDEO_MANAGE). */
    fun table(t: String) = if (t in content) t else if (t == "video_manage") "video" else throw Refuse("未知的内容类型：$t")

    fun key(u: Map<String, Any?>?, t: String) = "${u.i("id")}|$t"
    fun marked(kind: String, u: Map<String, Any?>?, t: String) = if (u != null && marks[kind]?.containsKey(key(u, t)) == true) 1 else 0
    fun count(kind: String, t: String) = marks[kind]?.keys?.count { it.substringAfter('|') == t } ?: 0
    fun toggle(kind: String, u: Rec, t: String): Int {
        val m = marks.getOrPut(kind) { LinkedHashMap() }
        return if (m.remove(key(u, t)) != null) 0 else { m[key(u, t)] = now(); 1 }
    }
    fun mark(kind: String, u: Rec, t: String) { marks.getOrPut(kind) { LinkedHashMap() }.run { remove(key(u, t)); put(key(u, t), now()) } }
    fun mine(kind: String, u: Rec) = marks[kind].orEmpty().filterKeys { it.startsWith("${u.i("id")}|") }.map { it.key.substringAfter('|') to it.value }.reversed()

    fun remove(u: Rec) {
        val id = u.i("id"); val pre = "$id|"
        users.remove(u); tokens.values.removeAll { it == id }
        marks.values.forEach { m -> m.keys.removeAll { it.startsWith(pre) } }
        answers.keys.removeAll { it.startsWith(pre) }; backs.keys.removeAll { it.startsWith(pre) }
        val gone = comments.filter { it.i("user_id") == id }.map { it.i("id") }.toSet()
        comments.removeAll { it.i("id") in gone || it.i("root_id") in gone }
    }

    fun since(t: Long): String {
        val d = now() - t
        return when { d < 60 -> "刚刚"; d < 3600 -> "${d / 60}分钟前"; d < 86400 -> "${d / 3600}小时前"; d < 30 * 86400 -> "${d / 86400}天前"; else -> day(t, "yyyy-MM-dd") }
    }
    fun day(t: Long, f: String): String = SimpleDateFormat(f).format(Date(t * 1000))

    fun avatarUrl(u: Map<String, Any?>?, id: Int) = fileUrl(u.s("avatar").toIntOrNull() ?: 0).ifEmpty { img("avatar-$id") }
    fun brief(id: Int, name: String? = null): Rec {
        val u = user(id); val m = u.s("mobile")
        return shape("brief", rec("avatar_url" to avatarUrl(u, id), "id" to id, "mobile" to if (m.length == 11) m.take(3) + "****" + m.takeLast(4) else m,
            "user_login" to m, "user_nickname" to (name ?: u?.s("user_nickname") ?: if (id == 0) "" else "已注销用户")), u)
    }
    fun full(u: Rec) = shape("user", rec("avatar_url" to avatarUrl(u, u.i("id")), "balance" to "0.00", "user_login" to u["mobile"], "user_status" to 1, "user_type" to 2,
        "department_name" to deptKids.byId(u.i("department_id")).s("name"), "professional_name" to profs.byId(u.i("professional_id")).s("name"),
        "qualifications_url" to fileUrl(u.i("qualifications")), "qualifications_two_url" to fileUrl(u.i("qualifications_two"))), u)

    fun group(g: Map<String, Any?>?, u: Rec?): Rec {
        val id = g.i("id"); val t = "g:$id"; val n = g.i("collect_count") + count("follow", t)
        return shape("group", rec("cover" to img("group-$id"), "cover_url" to img("group-$id"), "is_collect" to marked("follow", u, t), "share_url" to web("group", id),
            "collect_count" to n, "group_collect_count" to n, "content_count" to all().count { it.second.i("group_id") == id }, "change_time" to boot, "is_read" to 1,
            "live_appoint_count" to lives.count { it.i("group_id") == id && liveStatus(it) == 0 }), g)
    }
    fun column(d: Rec, kids: List<Rec>, kid: (Rec) -> Rec) =
        rec("id" to d.i("id"), "name" to d.s("name"), "parent_id" to 0, "post_content" to d.s("post_content"), "cover" to img("column-${d.i("id")}"), "child_list" to kids.map(kid))
    fun focus(id: Int, name: String, state: Int, ids: List<Int>) = rec("id" to id, "name" to name, "handle_status" to state, "group_ids" to ids)

    fun company(c: Map<String, Any?>?, u: Rec?): Rec {
        val id = c.i("id")
        val pics = (1..3).map { rec("file_path" to "img/company-$id-$it.png", "id" to id * 10 + it, "url" to img("company-$id-$it")) }
        return shape("company", rec("image_list" to pics, "images" to pics.joinToString(",") { it.s("id") }, "img_id" to id * 10, "img_url" to img("company-$id"),
            "is_collect" to marked("follow", u, "c:$id"), "share_url" to web("company", id), "web_url" to web("company", id),
            "content_count" to all().count { it.second.i("company_id") == id }), c)
    }

    fun article(table: String, r: Rec, u: Rec?): Rec {
        val id = r.i("id"); val t = "$table:$id"; val vt = objType(table).let { if (it == 3) 2 else if (it == 2) 3 else 1 }
        val photos = r.i("photos"); val time = ago(r); val author = user(r.i("user_id"))
        val like = r.i("post_like") + count("like", t); val fav = r.i("post_favorites") + count("collect", t)
        val hits = r.i("post_hits") + (views[t] ?: 0); val cc = comments.count { it.s("table_name") == table && it.i("object_id") == id }
        val g = groupKids.byId(r.i("group_id")); val thumb = img("$table-$id")
        val a = shape("article", rec(
            "val_type" to vt, "show_type" to when (vt) { 1 -> if (photos >= 3) 2 else if (photos > 0) 1 else 0; 2 -> 4; else -> 3 },
            "table_name" to table, "post_title" to r["title"], "excerpt" to r["post_excerpt"], "create_time" to time, "published_time" to time,
            "category_name" to cats.byId(r.i("category_id")).s("name"), "group_name" to g.s("name"), "group_img" to img("group-${g.i("id")}"), "group" to group(g, u),
            "company" to company(companies.byId(r.i("company_id")), u), "users" to brief(r.i("user_id")), "avatar_url" to avatarUrl(author, r.i("user_id")),
            "user_login" to author.s("mobile"), "department_name" to deptKids.byId(author.i("department_id")).s("name"),
            "professional_name" to profs.byId(author.i("professional_id")).s("name"),
            "is_like" to marked("like", u, t), "is_collect" to marked("collect", u, t), "post_like" to like, "post_favorites" to fav, "post_hits" to hits,
            "comment_count" to cc, "format_post_like" to fmt(like), "format_post_favorites" to fmt(fav), "format_post_hits" to fmt(hits), "format_comment_count" to fmt(cc),
            "is_hot" to if (hits >= 1000) 1 else 0, "thumbnail" to thumb, "thumbnail_url" to thumb,
            "photos_list" to (1..maxOf(photos, 1)).map { rec("id" to it, "name" to "$id-$it.png", "url" to img("$table-$id-$it")) },
            "web_url" to web(table, id), "url" to web(table, id), "post_link" to web(table, id), "post_source" to companies.byId(r.i("company_id")).s("company_name"),
            "video_url" to if (vt == 3) "$root/media/video-$id.mp4" else "", "video_id" to if (vt == 3) "$id" else ""), r, author)
        a["info"] = shape("info", rec("more" to LinkedHashMap<String, Any?>(), "update_time" to time), a)
        return a
    }
    fun articles(table: String, f: (Rec) -> Boolean) =
        content.getValue(table).filter(f).sortedWith(compareByDescending<Rec> { it.i("is_top") }.thenBy { it.i("h") }).map { table to it }
    fun collectData(table: String, id: Int, time: Long, u: Rec): Rec? = item(table, id)?.let {
        rec("create_time" to time, "id" to id, "object_id" to id, "object_info" to article(table, it, u), "table_name" to table, "user_id" to u.i("id"),
            "val_type" to objType(table).let { o -> if (o == 2) 3 else if (o == 3) 2 else 1 })
    }

    // Live status depends only on the seed's start and len hours counted from start-up, so a live
    // is upcoming, running or over purely by elapsed time since the stub started.
    fun liveStatus(l: Map<String, Any?>): Int { val s = boot + l.i("start") * 3600L; return if (now() < s) 0 else if (now() < s + l.i("len") * 3600L) 1 else 2 }
    // The stream and replay URLs here reach the server's media path, which answers with a short
    // text body, not playable audio or video.
    fun live(l: Rec, u: Rec?): Rec {
        val id = l.i("id"); val st = liveStatus(l); val start = boot + l.i("start") * 3600L; val rep = "$root/media/live-$id-replay.mp4"
        val stream = "$root/media/live-$id"
        return shape("live", rec("company" to company(companies.byId(l.i("company_id")), u), "create_time" to start - 7 * 86400, "start_time" to start,
            "end_time" to start + l.i("len") * 3600L, "status" to st, "is_begin" to if (st > 0) 1 else 0, "img_id" to id, "img_url" to img("live-$id"),
            "group" to group(groupKids.byId(l.i("group_id")), u).also { it["cover"] = l.i("group_id") * 10 }, "users" to brief(l.i("user_id")), "live_source" to 1,
            "play_info" to rec("flv_url" to "$stream.flv", "hls_url" to "$stream.m3u8", "rtmp_url" to "$stream.rtmp", "webrtc_url" to "$stream.webrtc"),
            "extend_info" to rec("format_video_url" to rep, "is_compose" to l.i("is_compose"), "live_id" to id, "task_id" to "task-$id", "video_url" to rep),
            "video_list" to if (st == 2) listOf(rec("duration" to l.s("duration"), "file_size" to "${l.i("len") * 300}MB", "format_video_url" to rep, "id" to id,
                "live_id" to id, "video_id" to "$id", "video_url" to rep)) else emptyList<Rec>(),
            "video_id" to if (st == 2) id else 0, "video_time" to l.s("duration"), "video_url" to if (st == 2) rep else "", "web_url" to web("live", id)), l)
    }

    fun special(s: Rec) = ago(s).let { t ->
        shape("message", rec("img_url" to img("special-${s.i("id")}"), "web_url" to web("special", s.i("id")), "publish_time" to t, "create_time" to t, "update_time" to t,
            "month_day" to day(t, "MM-dd"), "hour_minute" to day(t, "HH:mm"), "sender" to "专题", "senders" to brief(0, "专题"), "object_info" to null), s)
    }
    fun bulletin(b: Rec, u: Rec?) = ago(b).let { t ->
        shape("message", rec("content" to b["desc"], "img_url" to if (b.i("cover") == 1) img("bulletin-${b.i("id")}") else "", "web_url" to web("bulletin", b.i("id")),
            "publish_time" to t, "create_time" to t, "update_time" to t, "month_day" to day(t, "MM-dd"), "hour_minute" to day(t, "HH:mm"),
            "is_read" to marked("read", u, "b:${b.i("id")}"), "sender" to companies.byId(b.i("company_id")).s("company_name"),
            "senders" to brief(0, companies.byId(b.i("company_id")).s("company_name")), "object_info" to null), b)
    }
    fun alerts(cid: Int, u: Rec?): Rec? {
        val list = bulletins.filter { it.i("company_id") == cid }.sortedBy { it.i("h") }
        val b = list.firstOrNull() ?: return null
        return shape("alerts", rec("num" to list.count { marked("read", u, "b:${it.i("id")}") == 0 }, "new_time" to ago(b), "create_time" to ago(b),
            "company" to company(companies.byId(cid), u), "img_url" to img("company-$cid"), "is_read" to marked("read", u, "b:${b.i("id")}")), b)
    }
    fun message(m: Rec, u: Rec?): Rec {
        val t = ago(m); val o = m["obj"] as? List<*>
        val info = o?.let { val tb = OBJ[it[0].int()]!!; item(tb, it[1].int())?.let { a -> shape("objinfo", rec("obj_type" to it[0].int()), article(tb, a, u)) } }
        return shape("message", rec("publish_time" to t, "create_time" to t, "update_time" to t, "month_day" to day(t, "MM-dd"), "hour_minute" to day(t, "HH:mm"),
            "img_url" to img("message-${m.i("id")}"), "web_url" to web("message", m.i("id")), "is_read" to marked("read", u, "m:${m.i("id")}"),
            "senders" to brief(0, m.s("sender")), "object_info" to info, "desc" to m["content"]), m)
    }

    fun comment(c: Rec): Rec {
        val kids = if (c.i("parent_id") != 0) emptyList() else comments.filter { it.i("root_id") == c.i("id") && it !== c }.sortedBy { it.l("create_time") }.map { comment(it) }
        val by = brief(c.i("user_id"))
        return shape("comment", rec("users" to by, "to_users" to brief(c.i("to_user_id")), "full_name" to by["user_nickname"],
            "format_create_time" to since(c.l("create_time")), "child_list" to kids), c)
    }

    fun answered(u: Rec?, s: Rec) = if (u != null && answers.containsKey(key(u, "${s.i("id")}"))) 1 else 0
    fun question(q: Rec, ans: String): Rec {
        val type = q.i("type"); val chosen = ans.split(',')
        return rec("answer_type" to type, "id" to q.i("id"), "question_title" to q.s("title"), "question_type" to type, "myAnswer" to "",
            "app_answers" to ans.ifEmpty { null }, "ops" to q.recs("ops").map {
                rec("id" to it.i("id"), "option_title" to it.s("title"), "question_id" to q.i("id"), "is_chose" to if (it.s("id") in chosen) 1 else 0, "isSelect" to false)
            })
    }
    fun visit(v: Rec, u: Rec?): Rec {
        val id = v.i("id"); val mine = if (u == null) null else backs[key(u, "$id")]
        return shape("visit", rec("company" to company(companies.byId(v.i("company_id")), u), "create_time" to ago(v), "img_id" to v.i("company_id") * 10,
            "is_visit" to if (mine != null) 1 else 0, "back_count" to v.i("back_count") + backs.keys.count { it.endsWith("|$id") },
            "back_content" to mine.orEmpty(), "back_info" to if (mine != null) "已反馈：$mine" else "", "web_url" to web("visit", id)), v)
    }
}
