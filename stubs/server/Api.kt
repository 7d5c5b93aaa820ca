// Stands in for the app's backend: the endpoints the app's Api interfaces call, answered from the request and the store.
package stubserver

import java.util.UUID

private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
private fun refuse(msg: String): Nothing = throw Refuse(msg)
private val NONE = emptyList<Any>()

fun Store.link(path: String) = "$root/h5/$path"

fun Store.page(kind: String, id: String): String? {
    val n = id.int()
    val (title, body) = when (kind) {
        in content -> item(kind, n)?.let { it.s("title") to "<p>${esc(it.s("post_excerpt"))}</p>${it.s("content")}" }
        "company" -> companies.byId(n)?.let { it.s("company_name") to "<p>${esc(it.s("content"))}</p>" }
        "special" -> specials.byId(n)?.let { it.s("title") to "<p>${esc(it.s("content"))}</p>" }
        "visit" -> visits.byId(n)?.let { it.s("title") to "<p>${esc(it.s("desc"))}</p><p>产品：${esc(it.s("product"))}</p>" }
        "message" -> messages.byId(n)?.let { it.s("title") to "<p>${esc(it.s("content"))}</p>" }
        "bulletin" -> bulletins.byId(n)?.let { it.s("title") to "<p>${esc(it.s("desc"))}</p>" }
        "group" -> groupKids.byId(n)?.let { it.s("name") to "<p>${esc(it.s("post_content"))}</p>" }
        "live" -> lives.byId(n)?.let { it.s("title") to "<p>${esc(it.s("desc"))}</p>" }
        "survey" -> surveys.byId(n)?.let { it.s("title") to "<p>${esc(it.s("desc"))}</p>" }
        "page" -> mapOf("privacy" to "隐私政策", "about" to "关于我们", "agreement" to "用户协议")[id]?.let { it to "<p>${esc(setting.s(id))}</p>" }
        else -> null
    } ?: return null
    return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${esc(title)}</title></head><body><h1>${esc(title)}</h1>$body</body></html>"
}

fun Store.routes(): Map<String, Route> {
    val r = HashMap<String, Route>()
    fun post(p: String, listy: Boolean = false, f: (Req) -> Any?) { r[p] = Route("POST", listy, f) }
    fun get(p: String, f: (Req) -> Any?) { r[p] = Route("GET", true, f) }
    fun Req.user(): Rec? = token?.let { tokens[it] }?.let { user(it) }
    fun Req.me(): Rec = user() ?: refuse("请先登录")
    fun <T> Req.paged(l: List<T>, f: (T) -> Any?) = rec("count" to l.size, "list" to pg(l).map(f))
    fun phone(q: Req) = q.s("mobile").trim().also { if (!Regex("1[3-9]\\d{9}").matches(it)) refuse("请输入正确的手机号码") }
    fun byMobile(m: String) = users.find { it.s("mobile") == m }
    fun slideList(id: String) = slides[id].orEmpty().map {
        val pic = img("slide-$id-${it.i("id")}")
        shape("slide", rec("image" to "slide-$id-${it.i("id")}.png", "img_url" to pic, "image_url" to pic, "url" to link(it.s("link")), "web_url" to link(it.s("link")),
            "published_time" to day(ago(it), "yyyy-MM-dd"), "post_hits" to "0"), it)
    }

    post("common/start_page") { shape("config", rec("image_url" to startPage.s("image").let { if (it.isEmpty()) "" else img("start-$it") }, "url" to link(startPage.s("link"))), startPage) }
    post("common/setting") { shape("config", rec("privacy_url" to link("page/privacy"), "about_url" to link("page/about"), "add_url" to link("page/agreement")), setting) }
    fun sendCode(m: String): Out {
        val c = (100000..999999).random().toString()
        sms[m] = c to now(); inbox[m] = c
        // No text message is sent: the code is only printed to the console and kept in the store,
        // where a real backend sends it to the phone.
        println("[stub-server] SMS to $m: 您的验证码是$c，10分钟内有效")
        return Out("验证码已发送", NONE)
    }
    fun checkCode(m: String, q: Req) {
        val (c, t) = sms[m] ?: refuse("请先获取验证码")
        if (now() - t > 600) refuse("验证码已过期，请重新获取")
        if (c != q.s("sms_code").trim()) refuse("验证码错误")
        sms.remove(m)
    }
    fun login(u: Rec): Out {
        val t = UUID.randomUUID().toString().replace("-", "")
        tokens[t] = u.i("id"); u["last_login_time"] = now(); u["last_login_ip"] = "127.0.0.1"
        return Out("登录成功", rec("token" to t, "user" to full(u)))
    }
    post("sms/send_register", true) { sendCode(phone(it)) }
    post("sms/send_find", true) { q -> phone(q).also { byMobile(it) ?: refuse("该手机号未注册") }.let { sendCode(it) } }
    post("login/sms_register") { q ->
        val m = phone(q); checkCode(m, q)
        login(byMobile(m) ?: rec("id" to nextId(), "mobile" to m, "user_nickname" to "用户${m.takeLast(4)}", "user_pass" to "", "check_status" to 1,
            "create_time" to now()).also { users += it })
    }
    post("login/index") { q ->
        val u = byMobile(phone(q)) ?: refuse("该手机号未注册")
        val p = q.s("password")
        if (u.s("user_pass").isEmpty()) refuse("尚未设置密码，请使用验证码登录")
        if (u.s("user_pass") != hash(p)) refuse("密码错误")
        login(u)
    }
    fun password(q: Req) = q.s("password").also { if (it.length < 6) refuse("密码长度不能少于6位") }
    post("login/password_find", true) { q ->
        val m = phone(q); val u = byMobile(m) ?: refuse("该手机号未注册"); val p = password(q)
        checkCode(m, q); u["user_pass"] = hash(p); u["update_time"] = now()
        Out("密码已重置，请重新登录", NONE)
    }
    post("login/set_password", true) { q ->
        val u = q.me(); val n = q.s("user_nickname").trim(); val p = password(q)
        u["user_nickname"] = n; u["user_pass"] = hash(p); u["update_time"] = now()
        Out("设置成功", NONE)
    }

    fun dept(u: Rec?, k: Rec) = shape("group", rec("is_collect" to marked("follow", u, "d:${k.i("id")}"), "cover" to img("dept-${k.i("id")}"),
        "cover_url" to img("dept-${k.i("id")}"), "collect_count" to count("follow", "d:${k.i("id")}")), k)
    post("index/department_list", true) { q -> val u = q.user(); depts.map { d -> column(d, d.recs("children")) { dept(u, it) } } }
    post("department/collect_list", true) { q ->
        val u = q.user() ?: return@post NONE
        deptKids.filter { marked("follow", u, "d:${it.i("id")}") == 1 }.map { focus(it.i("id"), it.s("name"), 1, listOf(it.i("parent_id"))) }
    }
    post("department/department_collect") { q ->
        val u = q.me(); val d = deptKids.byId(q.i("department_id")) ?: refuse("科室不存在")
        val st = toggle("follow", u, "d:${d.i("id")}")
        Out(if (st == 1) "关注成功" else "已取消关注", focus(d.i("id"), d.s("name"), st, listOf(d.i("parent_id"))))
    }
    post("department/showList", true) { depts.map { d -> rec("id" to d.i("id"), "name" to d.s("name"), "children" to d.recs("children").map { rec("id" to it.i("id"), "name" to it.s("name")) }) } }
    post("professional/showList", true) { profs.map { rec("id" to it.i("id"), "name" to it.s("name")) } }

    post("index/index") { q ->
        val u = q.user()
        val followed = companies.filter { marked("follow", u, "c:${it.i("id")}") == 1 }.ifEmpty { companies }
        val videos = content.getValue("video")
        rec("banner_list" to slideList("1"), "flash_list" to bulletins.sortedBy { it.i("h") }.take(5).map { bulletin(it, u) },
            "new_video" to videos.sortedBy { it.i("h") }.take(6).map { article("video", it, u) },
            "recommend_video" to videos.filter { it.i("recommended") == 1 }.sortedByDescending { it.i("post_hits") }.take(6).map { article("video", it, u) },
            "cat_list" to cats.map { focus(it.i("id"), it.s("name"), 0, emptyList()) }, "company_list" to companies.map { company(it, u) },
            "special_list" to specials.sortedBy { it.i("h") }.take(4).map { special(it) },
            "live_list" to lives.sortedWith(compareBy<Rec> { listOf(1, 0, 2).indexOf(liveStatus(it)) }.thenBy { it.i("start") }).take(4).map { live(it, u) },
            "collect_company_bulletin" to followed.mapNotNull { alerts(it.i("id"), u) })
    }
    fun contentList(table: String) = { q: Req ->
        val u = q.user(); val c = q.opt("cat_id"); val g = q.opt("group_id"); val co = q.opt("company_id")
        q.paged(articles(table) { (c == 0 || it.i("category_id") == c) && (g == 0 || it.i("group_id") == g) && (co == 0 || it.i("company_id") == co) }) { (t, a) -> article(t, a, u) }
    }
    post("article/index", f = contentList("portal_post"))
    post("cases/index", f = contentList("cases"))
    post("video/index", f = contentList("video"))
    post("search/index") { q ->
        val u = q.user(); val kw = q.s("keyword").trim(); val tb = OBJ[q.i("list_type")] ?: refuse("搜索类型错误")
        q.paged(articles(tb) { it.s("title").contains(kw, ignoreCase = true) }) { (t, a) -> article(t, a, u) }
    }
    post("common/hot_search", true) { hot.mapIndexed { i, t -> rec("id" to i + 1, "title" to t) } }
    post("special/index") { q -> val co = q.opt("company_id"); q.paged(specials.filter { co == 0 || it.i("company_id") == co }.sortedBy { it.i("h") }) { special(it) } }
    post("special/objList") { q ->
        val u = q.user(); val s = specials.byId(q.i("id")) ?: refuse("专题不存在"); val ot = q.i("obj_type"); val tb = OBJ[ot] ?: refuse("内容类型错误")
        val l = (s["items"] as List<*>).map { it as List<*> }.filter { it[0].int() == ot }.mapNotNull { item(tb, it[1].int()) }
        q.paged(l) { rec("id" to s.i("id") * 1000 + it.i("id"), "obj_id" to it.i("id"), "obj_type" to ot, "object_info" to article(tb, it, u), "special_id" to s.i("id")) }
    }
    post("bulletin/index") { q ->
        val u = q.user(); val cid = q.i("company_id"); companies.byId(cid) ?: refuse("企业不存在")
        val l = bulletins.filter { it.i("company_id") == cid }.sortedBy { it.i("h") }
        q.paged(l) { bulletin(it, u) }.also { if (u != null) q.pg(l).forEach { mark("read", u, "b:${it.i("id")}") } }
    }
    post("bulletin/one_info") { q -> alerts(q.i("company_id"), q.user()) ?: refuse("该企业暂无快报") }
    get("live/group_list") { q -> val u = q.user(); groupKids.filter { g -> lives.any { it.i("group_id") == g.i("id") } }.map { group(it, u) } }
    fun liveIn(q: Req) = q.opt("group_id").let { g -> lives.filter { g == 0 || it.i("group_id") == g } }
    post("live/appointList") { q -> val u = q.user(); liveIn(q).filter { liveStatus(it) == 0 }.sortedBy { it.i("start") }.let { l -> rec("count" to l.size, "list" to l.map { live(it, u) }) } }
    post("live/livePlayList") { q -> val u = q.user(); q.paged(liveIn(q).filter { liveStatus(it) > 0 }.sortedWith(compareBy<Rec> { liveStatus(it) }.thenByDescending { it.i("start") })) { live(it, u) } }
    post("live/detail") { q -> live(lives.byId(q.i("id")) ?: refuse("直播不存在"), q.user()) }

    fun detail(tb: String) = { q: Req ->
        val u = q.user(); val a = item(tb, q.i("id")) ?: refuse("内容不存在或已删除"); val t = "$tb:${a.i("id")}"
        views[t] = (views[t] ?: 0) + 1
        if (u != null) mark("record", u, t)
        article(tb, a, u)
    }
    post("article/detail", f = detail("portal_post"))
    post("cases/detail", f = detail("cases"))
    post("video/detail", f = detail("video"))
    fun flip(kind: String, q: Req): Out {
        val u = q.me(); val tb = table(q.s("table_name")); val a = item(tb, q.i("id")) ?: refuse("内容不存在或已删除"); val t = "$tb:${a.i("id")}"
        val st = toggle(kind, u, t)
        val msg = if (kind == "like") (if (st == 1) "点赞成功" else "已取消点赞") else if (st == 1) "收藏成功" else "已取消收藏"
        return Out(msg, rec("like_count" to a.i("post_like") + count("like", t), "post_favorites" to a.i("post_favorites") + count("collect", t), "handle_status" to st))
    }
    post("like/like") { flip("like", it) }
    post("favorite/collect") { flip("collect", it) }
    post("comment/index") { q ->
        val tb = table(q.s("table_name")); val id = q.i("object_id")
        val top = comments.filter { it.s("table_name") == tb && it.i("object_id") == id && it.i("parent_id") == 0 }
        val newest = compareByDescending<Rec> { it.l("create_time") }.thenByDescending { it.i("id") }
        val order = if (q.opt("order_type") == 1) compareByDescending<Rec> { it.i("likes") }.thenByDescending { c -> comments.count { it.i("root_id") == c.i("id") } }.then(newest) else newest
        q.paged(top.sortedWith(order)) { comment(it) }
    }
    post("comment/addComment") { q ->
        val u = q.me(); val tb = table(q.s("table_name")); val id = q.i("object_id"); item(tb, id) ?: refuse("内容不存在或已删除")
        val text = q.s("content").trim().ifEmpty { refuse("评论内容不能为空") }
        if (text.length > 500) refuse("评论内容不能超过500字")
        val pid = q.opt("parent_id")
        val p = if (pid == 0) null else comments.find { it.i("id") == pid && it.s("table_name") == tb && it.i("object_id") == id } ?: refuse("回复的评论不存在")
        val c = rec("id" to nextId(), "table_name" to tb, "object_id" to id, "parent_id" to pid, "user_id" to u.i("id"), "to_user_id" to (p?.get("user_id") ?: 0),
            "content" to text, "likes" to 0, "create_time" to now())
        c["root_id"] = p?.get("root_id") ?: c["id"]
        comments += c
        Out(if (p == null) "评论成功" else "回复成功", comment(c))
    }
    get("common/quick_comment") { quick }
    post("video/recommend_video", true) { q ->
        val u = q.user()
        q.pg(content.getValue("video").sortedWith(compareByDescending<Rec> { it.i("recommended") }.thenByDescending { it.i("post_hits") })).map { article("video", it, u) }
    }

    post("survey/index") { q ->
        val u = q.user(); val co = q.opt("company_id")
        q.paged(surveys.filter { co == 0 || it.i("company_id") == co }.sortedBy { it.i("h") }) {
            rec("id" to it.i("id"), "is_answer" to answered(u, it), "published_time" to ago(it).toInt(), "title" to it.s("title"))
        }
    }
    post("survey/detail") { q ->
        val u = q.user(); val s = surveys.byId(q.i("id")) ?: refuse("调研不存在"); val t = ago(s)
        val mine = if (u == null) null else answers[key(u, "${s.i("id")}")]
        rec("is_answer" to answered(u, s), "question_list" to s.recs("questions").map { question(it, mine?.get(it.i("id")).orEmpty()) },
            "survey_info" to shape("surveyinfo", rec("company" to company(companies.byId(s.i("company_id")), u), "create_time" to t, "published_time" to t, "start_time" to t,
                "update_time" to t, "end_time" to t + 30 * 86400, "status" to 1, "img_id" to s.i("id"), "img_url" to img("survey-${s.i("id")}"),
                "share_url" to web("survey", s.i("id"))), s))
    }
    post("survey/answer", true) { q ->
        val u = q.me(); val b = q.json as? Map<*, *> ?: refuse("提交内容格式错误")
        val s = surveys.byId(b["survey_id"].int()) ?: refuse("调研不存在")
        if (answered(u, s) == 1) refuse("您已提交过该调研")
        val ids = (b["question_id"] as? List<*>).orEmpty(); val ans = (b["answer"] as? List<*>).orEmpty()
        if (ids.size != ans.size) refuse("答案与题目数量不一致")
        val given = ids.indices.associate { ids[it].int() to ans[it].str().trim() }
        for (qu in s.recs("questions")) {
            val a = given[qu.i("id")].orEmpty().ifEmpty { refuse("请全部回答后再提交") }
            val ops = qu.recs("ops").map { it.s("id") }; val picked = a.split(',').map { it.trim() }
            if (qu.i("type") < 2 && (!ops.containsAll(picked) || (qu.i("type") == 0 && picked.size != 1))) refuse("「${qu.s("title")}」的选项无效")
        }
        answers[key(u, "${s.i("id")}")] = s.recs("questions").associate { it.i("id") to given.getValue(it.i("id")) }
        Out("提交成功", NONE)
    }
    post("visit/index") { q ->
        val u = q.user(); val co = q.opt("company_id")
        q.paged(visits.filter { co == 0 || it.i("company_id") == co }.sortedBy { it.i("h") }) { visit(it, u) }
    }
    post("visit/detail") { q -> visit(visits.byId(q.i("id")) ?: refuse("走访不存在"), q.user()) }
    post("visit/back", true) { q ->
        val u = q.me(); val v = visits.byId(q.i("id")) ?: refuse("走访不存在"); val text = q.s("content").trim()
        if (backs.containsKey(key(u, "${v.i("id")}"))) refuse("您已反馈过该走访")
        if (text !in (v["back_content_list"] as? List<*>).orEmpty().map { it.str() }) refuse("请选择反馈内容")
        backs[key(u, "${v.i("id")}")] = text
        Out("反馈成功", NONE)
    }

    fun follow(p: String, l: List<Rec>, q: Req): Out {
        val u = q.me(); val x = l.byId(q.i("id")) ?: refuse("关注的对象不存在")
        val st = toggle("follow", u, "$p:${x.i("id")}")
        return Out(if (st == 1) "关注成功" else "已取消关注", focus(x.i("id"), x.s("name").ifEmpty { x.s("company_name") }, st, if (p == "g") listOf(x.i("id")) else emptyList()))
    }
    post("group/group_list", true) { q -> val u = q.user(); groups.map { g -> column(g, g.recs("child_list")) { group(it, u) } } }
    post("group/detail") { q -> group(groupKids.byId(q.i("id")) ?: refuse("学组不存在"), q.user()) }
    post("group/collect") { follow("g", groupKids, it) }
    post("company/detail") { q -> company(companies.byId(q.i("id")) ?: refuse("企业不存在"), q.user()) }
    post("company/collect") { follow("c", companies, it) }
    fun owned(kind: String, u: Rec, tb: String = "") = mine(kind, u).filter { (t, _) ->
        t.substringBefore(':').let { it in content && (tb.isEmpty() || it == tb) && item(it, t.substringAfter(':').int()) != null }
    }
    fun collects(kind: String, u: Rec?, tb: String, q: Req) =
        q.paged(if (u == null) emptyList() else owned(kind, u, if (tb.isEmpty()) tb else table(tb))) { (t, time) -> collectData(t.substringBefore(':'), t.substringAfter(':').int(), time, u!!) }
    post("view/learn_index") { q ->
        val u = q.user()
        val gl = if (u == null) emptyList() else mine("follow", u).filter { it.first.startsWith("g:") }.mapNotNull { (t, time) ->
            groupKids.byId(t.substring(2).int())?.let { g ->
                rec("create_time" to time, "group" to group(g, u), "group_id" to g.i("id"), "id" to g.i("id"), "is_read" to 1, "read_time" to time, "user_id" to u.i("id"))
            }
        }
        rec("slide_list" to slideList("1"), "group_list" to gl, "learn_result" to collects("record", u, "", q))
    }

    fun userData(u: Rec) = rec("info" to full(u), "num_list" to rec("like_count" to owned("like", u).size, "record_count" to owned("record", u).size))
    post("user/index") { userData(it.me()) }
    post("common/get_slide", true) { slideList(it.params["slide_id"].orEmpty().trim()) }
    post("favorite/favorite_list") { q -> collects("collect", q.me(), q.params["table_name"].orEmpty(), q) }
    post("record/record_list") { q -> collects("record", q.me(), q.params["table_name"].orEmpty(), q) }
    post("like/like_list") { q -> collects("like", q.me(), q.params["table_name"].orEmpty(), q) }
    post("message/index") { q -> val u = q.user(); q.paged(messages.sortedBy { it.i("h") }) { message(it, u) } }
    post("message/detail") { q ->
        val u = q.user(); val m = messages.byId(q.i("msg_id")) ?: refuse("消息不存在"); val t = ago(m).toInt()
        if (u != null) mark("read", u, "m:${m.i("id")}")
        shape("about", rec("url" to web("message", m.i("id")), "web_url" to web("message", m.i("id")), "create_time" to t, "publish_time" to t,
            "hits" to count("read", "m:${m.i("id")}"), "senders" to brief(0, m.s("sender")), "privacy_content" to setting.s("privacy"), "daren_content" to setting.s("about")), m)
    }
    post("upload/uploadImage") { q ->
        val u = q.me(); val f = q.files.firstOrNull() ?: refuse("请选择要上传的图片")
        if (f.third.isEmpty()) refuse("上传的文件为空")
        val ext = f.first.substringAfterLast('.', "").lowercase()
        val type = if (f.second.startsWith("image/")) f.second else mapOf("png" to "image/png", "gif" to "image/gif", "webp" to "image/webp")[ext] ?: "image/jpeg"
        val id = nextId(); files[id] = Triple(f.first, type, f.third)
        rec("id" to id, "url" to fileUrl(id), "file_path" to "file/$id", "filename" to f.first, "size" to f.third.size, "user_id" to u.i("id"))
    }
    post("user/profile") { q ->
        val u = q.me(); val nick = q.s("user_nickname").trim(); val sex = q.opt("sex")
        if (sex !in 0..2) refuse("性别参数错误")
        q.params["avatar"]?.let { a -> a.trim().toIntOrNull()?.takeIf { it in files } ?: refuse("头像文件不存在") }?.let { u["avatar"] = "$it" }
        u["user_nickname"] = nick; u["sex"] = sex; u["update_time"] = now()
        Out("保存成功", userData(u))
    }
    post("user/cancel_user", true) { q ->
        val u = q.me(); val p = q.s("user_pass")
        if (u.s("user_pass").isEmpty()) refuse("请先设置登录密码")
        if (u.s("user_pass") != hash(p)) refuse("密码错误")
        remove(u)
        Out("账号已注销", NONE)
    }
    post("user/user_auth", true) { q ->
        val u = q.me(); val name = q.s("user_realname").trim(); val hospital = q.s("hospital").trim(); phone(q)
        val dept = q.i("department_id"); val prof = q.i("professional_id"); val qt = q.i("qualification_type"); val sex = q.i("sex")
        if (deptKids.byId(dept) == null && depts.byId(dept) == null) refuse("请选择科室")
        if (profs.byId(prof) == null) refuse("请选择职称")
        val docs = listOf("qualifications", "qualifications_two").map { k -> q.params[k]?.let { it.trim().toIntOrNull()?.takeIf { f -> f in files } ?: refuse("资质证明文件不存在") } ?: 0 }
        if (u.i("check_status") == 2) refuse("认证审核中，请勿重复提交")
        u.putAll(rec("user_realname" to name, "hospital" to hospital, "department_id" to dept, "professional_id" to prof, "qualification_type" to qt, "sex" to sex,
            "qualifications" to docs[0], "qualifications_two" to docs[1], "check_status" to 2, "reasons" to "", "update_time" to now()))
        Out("提交成功，请等待审核", NONE)
    }
    return r
}
