// Stand-in for the app's back end: answers the /api/<name>.rm form posts from in-memory data and serves files under /.
'use strict';
const http = require('http');
const fs = require('fs');
const os = require('os');
const path = require('path');

const PORT = Number(process.env.PORT || 8080);
const DATA = process.env.DATA || path.join(__dirname, 'data.json');
const FILES = path.join(__dirname, 'files');
const UPLOADS = path.join(os.tmpdir(), 'member-stub-uploads');
const db = JSON.parse(fs.readFileSync(DATA, 'utf8'));
const PAGE_SIZE = 10;

const ok = (object, info) => ({ code: 100, info: info || '成功', object: object === undefined ? null : object });
const fail = (info) => ({ code: 101, info, object: null });
const LOGIN = { code: 102, info: '请先登录', object: null };

const pad = (n) => String(n).padStart(2, '0');
function now() {
  const d = new Date();
  return `${d.getFullYear()}-${pad(d.getMonth() + 1)}-${pad(d.getDate())} ${pad(d.getHours())}:${pad(d.getMinutes())}:${pad(d.getSeconds())}`;
}
function nextId(list, key) {
  return String(list.reduce((m, r) => Math.max(m, Number(r[key]) || 0), 0) + 1);
}
const byDateDesc = (a, b) => String(b.createDate).localeCompare(String(a.createDate));
const page = (list, p) => { const n = Math.max(1, parseInt(p, 10) || 1); return list.slice((n - 1) * PAGE_SIZE, n * PAGE_SIZE); };
const userById = (id) => db.users.find((u) => u.accountInfoId === String(id));

// Initial letter for the index bar: A-Z as is, Chinese by pinyin order against the first character of each letter.
const collator = new Intl.Collator('zh-CN');
const LETTERS = 'ABCDEFGHJKLMNOPQRSTWXYZ';
const BOUNDS = '阿八嚓哒妸发旮哈讥咔垃妈拏噢妑七呥仨他屲夕丫帀';
function letterOf(name) {
  const c = String(name || '').charAt(0);
  if (/[a-z]/i.test(c)) return c.toUpperCase();
  if (!/[\u4e00-\u9fff]/.test(c)) return '#';
  let l = '#';
  for (let i = 0; i < BOUNDS.length; i++) if (collator.compare(c, BOUNDS[i]) >= 0) l = LETTERS[i];
  return l;
}

function replyView(r) {
  const u = userById(r.operatorId) || {};
  return { blockReplyId: r.blockReplyId, informationId: r.informationId, operatorId: r.operatorId, parentId: r.parentId,
    receiver: r.receiver, userName: u.nickName, userhead: u.userhead, replyContent: r.replyContent,
    showDate: r.createDate, praiseNum: String(r.praiseNum) };
}
function callView(c) {
  const dic = db.dics.find((d) => d.dicId === c.chatType) || {};
  return { chatId: c.chatId, answerId: c.answerId, chatWay: c.chatWay, chatType: c.chatType, chatTypeName: dic.dicName || '',
    platformId: c.platformId, serverId: c.serverId, status: c.status, startTime: c.startTime, endTime: c.endTime,
    showDate: c.startTime.slice(0, 10) };
}
const isFriends = (a, b) => db.friends.some((f) => f.mark === '3' &&
  ((f.userId === a && f.friendUserId === b) || (f.userId === b && f.friendUserId === a)));

// Handlers: (params, user, files) -> answer. `auth` ones get the user from the token header (or `operator`).
const api = {
  login: { run: (p) => {
    const u = db.users.find((x) => x.telephone === p.telephone && x.password === p.password);
    return u ? ok({ token: u.accountInfoId }, '登录成功') : fail('手机号或密码错误');
  } },
  slider_list: { run: (p) => ok({ rows: db.sliders.filter((s) => s.sliderType === String(p.sliderType))
    .map((s) => ({ sliderId: s.sliderId, sliderImg: s.sliderImg, jumpType: s.jumpType })) }) },
  slider_details: { run: (p) => {
    const s = db.sliders.find((x) => x.sliderId === p.sliderId);
    return s ? ok({ sliderId: s.sliderId, content: s.content }) : fail('轮播图不存在');
  } },
  information_list: { run: () => ok({ informationList: db.informations.slice().sort(byDateDesc).map((i) => ({
    informationId: i.informationId, title: i.title, head: i.head, views: i.views, recommend: i.recommend, createDate: i.createDate })) }) },
  information_details: { run: (p) => {
    const i = db.informations.find((x) => x.informationId === p.informationId);
    if (!i) return fail('资讯不存在');
    i.views += 1;
    return ok({ informationId: i.informationId, title: i.title, content: i.content, informationType: i.informationType,
      illustration: i.illustration, createDate: i.createDate, views: i.views });
  } },
  informationReply_details: { run: (p) => {
    const all = db.replies.filter((r) => r.informationId === p.informationId);
    return ok({ replies: all.filter((r) => !r.parentId).sort(byDateDesc).map((r) => Object.assign(replyView(r), {
      replies2: all.filter((c) => c.parentId === r.blockReplyId).map(replyView) })) });
  } },
  information_add: { auth: true, run: (p, u) => {
    if (!db.informations.some((i) => i.informationId === p.informationId)) return fail('资讯不存在');
    if (!p.replyContent) return fail('请输入内容');
    let parentId = '';
    if (p.level === '2') {
      const parent = db.replies.find((r) => r.blockReplyId === p.parentId);
      if (!parent) return fail('评论不存在');
      parentId = parent.parentId || parent.blockReplyId; // a reply to a reply goes under the same comment
    }
    const r = { blockReplyId: nextId(db.replies, 'blockReplyId'), informationId: p.informationId, operatorId: u.accountInfoId,
      parentId, receiver: p.receiver || '', replyContent: p.replyContent, praiseNum: 0, createDate: now() };
    db.replies.push(r);
    return ok({ blockReplyId: r.blockReplyId }, '评论成功');
  } },
  like_sub: { auth: true, run: (p) => {
    const r = db.replies.find((x) => x.blockReplyId === p.blockReplyId);
    if (!r) return fail('评论不存在');
    r.praiseNum += 1;
    return ok({ blockReplyId: r.blockReplyId, praiseNum: String(r.praiseNum) }, '点赞成功');
  } },
  message_list: { auth: true, run: (p, u) => ok({ messageList: page(db.messages.filter((m) => m.userId === u.accountInfoId &&
    (!p.messageType || m.messageType === p.messageType)).sort(byDateDesc), p.page)
    .map((m) => ({ messageId: m.messageId, messageType: m.messageType, title: m.title, content: m.content, createDate: m.createDate })) }) },
  message_details: { run: (p) => {
    const m = db.messages.find((x) => x.messageId === p.messageId);
    return m ? ok({ messageInfo: { messageId: m.messageId, title: m.title, content: m.content, createDate: m.createDate } }) : fail('消息不存在');
  } },
  dic_list: { run: (p) => ok(db.dics.filter((d) => d.dicType === p.dicType)
    .map((d) => ({ dicId: d.dicId, dicName: d.dicName, dicIcon: d.dicIcon }))) },
  platform_list: { run: () => ok(db.platforms.map((x) => ({ platformId: x.platformId, platformName: x.platformName,
    serveTime: x.serveTime, serveRates: x.serveRates }))) },
  get_server: { auth: true, run: (p) => {
    const pf = db.platforms.find((x) => x.platformId === p.platformId);
    if (!pf || !pf.servers.length) return fail('暂无服务人员，请稍后再拨');
    // the server person with the fewest calls still open
    const open = (s) => db.calls.filter((c) => c.serverId === s && c.status !== '2').length;
    const serverId = pf.servers.reduce((best, s) => (open(s) < open(best) ? s : best));
    return ok({ serverId });
  } },
  add_call: { auth: true, run: (p, u) => {
    const t = now();
    const c = { chatId: nextId(db.calls, 'chatId'), userId: u.accountInfoId, answerId: p.answerId || '', chatType: p.chatType,
      chatWay: p.chatWay, platformId: p.platformId, serverId: p.serverId, status: '0', startTime: t, endTime: t };
    db.calls.push(c);
    return ok({ chatId: c.chatId });
  } },
  update_call: { auth: true, run: (p, u) => {
    const c = db.calls.find((x) => x.chatId === p.chatId && x.userId === u.accountInfoId);
    if (!c) return fail('通话记录不存在');
    c.status = String(p.status);
    c.endTime = now();
    return ok(callView(c));
  } },
  chatrecord_list: { auth: true, run: (p, u) => ok(page(db.calls.filter((c) => c.userId === u.accountInfoId)
    .sort((a, b) => b.startTime.localeCompare(a.startTime) || Number(b.chatId) - Number(a.chatId)), p.page).map(callView)) },
  friend_list: { auth: true, run: (p, u) => {
    const me = u.accountInfoId;
    const friends = db.friends.filter((f) => f.mark === '3' && (f.userId === me || f.friendUserId === me))
      .map((f) => userById(f.userId === me ? f.friendUserId : f.userId)).filter(Boolean)
      .sort((a, b) => collator.compare(a.nickName, b.nickName));
    const groups = {};
    friends.forEach((f) => {
      const l = letterOf(f.nickName);
      (groups[l] = groups[l] || []).push({ friendUserId: f.accountInfoId, userName: f.nickName, userhead: f.userhead, telephone: f.telephone });
    });
    const keys = Object.keys(groups).sort((a, b) => (a === '#') - (b === '#') || a.localeCompare(b));
    return ok({ dataList: keys.map((letter) => ({ letter, friendList: groups[letter] })) });
  } },
  friend_list_search: { auth: true, run: (p, u) => {
    const q = String(p.searchContent || '').trim();
    return ok({ dataList: q ? db.users.filter((x) => x.accountInfoId !== u.accountInfoId &&
      (x.nickName.includes(q) || x.telephone.includes(q)))
      .map((x) => ({ accountInfoId: x.accountInfoId, nickName: x.nickName, userhead: x.userhead, telephone: x.telephone })) : [] });
  } },
  friend_apply_submit: { auth: true, run: (p, u) => {
    const me = u.accountInfoId;
    const to = userById(p.friendUserId);
    if (!to || to.accountInfoId === me) return fail('用户不存在');
    if (isFriends(me, to.accountInfoId)) return fail('你们已经是好友');
    const old = db.friends.find((f) => f.userId === me && f.friendUserId === to.accountInfoId && f.mark === '1');
    if (old) { old.verifyMsg = p.verifyMsg || old.verifyMsg; old.createDate = now(); return ok({ friendId: old.friendId }, '已发送'); }
    const f = { friendId: nextId(db.friends, 'friendId'), userId: me, friendUserId: to.accountInfoId,
      verifyMsg: p.verifyMsg || '', mark: '1', createDate: now() };
    db.friends.push(f);
    db.messages.push({ messageId: nextId(db.messages, 'messageId'), userId: to.accountInfoId, messageType: '1', readStatus: '0',
      title: `${u.nickName}请求添加您为好友`, content: `<p>${u.nickName}：${f.verifyMsg}</p>`, createDate: f.createDate });
    return ok({ friendId: f.friendId }, '已发送');
  } },
  friend_list_new_friend: { auth: true, run: (p, u) => ok({ dataList: db.friends
    .filter((f) => f.friendUserId === u.accountInfoId && (f.mark === '1' || f.mark === '3')).sort(byDateDesc).map((f) => {
      const from = userById(f.userId) || {};
      return { friendId: f.friendId, userId: f.userId, userName: from.nickName, userhead: from.userhead, verifyMsg: f.verifyMsg, mark: f.mark };
    }) }) },
  friend_apply_operation: { auth: true, run: (p, u) => {
    const f = db.friends.find((x) => x.friendId === p.friendId && x.friendUserId === u.accountInfoId);
    if (!f) return fail('申请不存在');
    f.mark = p.operation === '1' ? '3' : '2';
    return ok({ friendId: f.friendId, mark: f.mark }, f.mark === '3' ? '添加成功' : '已拒绝');
  } },
  user_center: { auth: true, run: (p, u) => ok({ accountInfoId: u.accountInfoId, userhead: u.userhead, nickName: u.nickName,
    motto: u.motto, sex: u.sex, telephone: u.telephone }) },
  accountinfo_update: { auth: true, run: (p, u) => {
    ['nickName', 'motto', 'telephone'].forEach((k) => { if (p[k] !== undefined) u[k] = p[k]; });
    return ok(null, '修改成功');
  } },
  feedback_sub: { auth: true, run: (p, u, files) => {
    const dir = path.join(UPLOADS, 'feedback');
    fs.mkdirSync(dir, { recursive: true });
    const fb = { feedbackId: nextId(db.feedbacks, 'feedbackId'), userId: u.accountInfoId, fields: p, files: [], createDate: now() };
    files.forEach((f, i) => {
      const name = `${fb.feedbackId}_${i + 1}_${path.basename(f.filename).replace(/[^\w.-]/g, '_')}`;
      fs.writeFileSync(path.join(dir, name), f.data);
      fb.files.push(path.join(dir, name));
    });
    db.feedbacks.push(fb);
    return ok({ feedbackId: fb.feedbackId, content: p.content || '', images: fb.files.length }, '提交成功');
  } },
  version: { run: (p) => {
    const v = db.versions.find((x) => x.type === p.type) || { url: '', title: '', content: '', isForce: 0 };
    return ok({ url: v.url, title: v.title, content: v.content, isForce: v.isForce });
  } },
};

// multipart/form-data by hand: text parts become params, parts with a filename become files.
function parseMultipart(buf, type) {
  const m = /boundary=(?:"([^"]+)"|([^;]+))/i.exec(type);
  const params = {}, files = [];
  if (!m) return { params, files };
  const sep = Buffer.from('--' + (m[1] || m[2]).trim());
  let pos = buf.indexOf(sep);
  while (pos !== -1) {
    const start = pos + sep.length;
    if (buf.slice(start, start + 2).toString() === '--') break;
    const next = buf.indexOf(sep, start);
    if (next === -1) break;
    const part = buf.slice(start + 2, next - 2); // skip CRLF after the boundary and before the next one
    const h = part.indexOf('\r\n\r\n');
    const head = part.slice(0, h).toString('utf8');
    const body = part.slice(h + 4);
    const name = (/name="([^"]*)"/i.exec(head) || [])[1];
    const filename = (/filename="([^"]*)"/i.exec(head) || [])[1];
    if (filename !== undefined) files.push({ field: name, filename: filename || 'file', data: body });
    else if (name !== undefined) params[name] = body.toString('utf8');
    pos = next;
  }
  return { params, files };
}

const MIME = { '.png': 'image/png', '.jpg': 'image/jpeg', '.html': 'text/html; charset=utf-8', '.mp4': 'video/mp4',
  '.apk': 'application/vnd.android.package-archive', '.json': 'application/json' };

function serveFile(req, res, urlPath) {
  const file = path.normalize(path.join(FILES, decodeURIComponent(urlPath)));
  if (!file.startsWith(FILES + path.sep) || !fs.existsSync(file) || !fs.statSync(file).isFile()) {
    res.writeHead(404, { 'Content-Type': 'text/plain; charset=utf-8' });
    return res.end('Not Found');
  }
  res.writeHead(200, { 'Content-Type': MIME[path.extname(file).toLowerCase()] || 'application/octet-stream' });
  fs.createReadStream(file).pipe(res);
}

const server = http.createServer((req, res) => {
  const url = new URL(req.url, 'http://localhost');
  const call = /^\/api\/(\w+)\.rm$/.exec(url.pathname);
  if (!call) return serveFile(req, res, url.pathname);
  const chunks = [];
  req.on('data', (c) => chunks.push(c));
  req.on('end', () => {
    const body = Buffer.concat(chunks);
    const type = req.headers['content-type'] || '';
    const params = Object.fromEntries(url.searchParams);
    let files = [];
    if (/multipart\/form-data/i.test(type)) {
      const mp = parseMultipart(body, type);
      Object.assign(params, mp.params);
      files = mp.files;
    } else {
      Object.assign(params, Object.fromEntries(new URLSearchParams(body.toString('utf8'))));
    }
    const h = api[call[1]];
    let out;
    if (!h) out = { code: 101, info: '接口不存在', object: null };
    else {
      const user = userById(req.headers.token || params.operator);
      out = h.auth && !user ? LOGIN : h.run(params, user, files);
    }
    console.log(`${req.method} ${url.pathname} ${JSON.stringify(params)} -> ${out.code}`);
    res.writeHead(h ? 200 : 404, { 'Content-Type': 'application/json; charset=utf-8' });
    res.end(JSON.stringify(out));
  });
});

server.listen(PORT, '127.0.0.1', () => console.log(`stand-in back end on http://127.0.0.1:${PORT}/ (data ${DATA})`));
