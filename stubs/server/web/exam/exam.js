// 测评网页公用：经 JS 桥 examPaper 取令牌、试卷等信息，调用本服务接口
var BASE = '{BASE}';
var bridge = window.examPaper || {};
var token = bridge.getAccessToken ? bridge.getAccessToken() : null;

function qs(name) {
  var m = new RegExp('[?&]' + name + '=([^&]*)').exec(location.search);
  return m ? decodeURIComponent(m[1]) : null;
}

function api(path, opts, retried) {
  opts = opts || {};
  opts.headers = opts.headers || {};
  if (token) opts.headers['Authorization'] = 'Bearer ' + token;
  return fetch(BASE + path, opts).then(function (res) {
    if (res.status === 401 && !retried && bridge.refreshToken) {
      token = bridge.refreshToken();
      if (token) return api(path, opts, true);
    }
    return res.json();
  }).then(function (r) {
    if (!r.success) throw new Error(r.msg || '请求失败');
    return r.data;
  });
}

function postJson(path, body) {
  return api(path, {method: 'POST', headers: {'Content-Type': 'application/json'}, body: JSON.stringify(body)});
}

function postForm(path, form) {
  var s = Object.keys(form).map(function (k) { return k + '=' + encodeURIComponent(form[k]); }).join('&');
  return api(path, {method: 'POST', headers: {'Content-Type': 'application/x-www-form-urlencoded'}, body: s});
}

function esc(t) {
  var d = document.createElement('div');
  d.textContent = t == null ? '' : String(t);
  return d.innerHTML;
}

function showError(e) {
  document.getElementById('msg').textContent = e.message;
}

function exitPage() {
  if (bridge.exit) bridge.exit(); else history.back();
}

/** 题目（含解析）：q 为 QuestionListBean；没有作答的题（无 correct）不标对错 */
function renderAnalysis(q, i) {
  var letters = 'ABCDEFGH';
  var h = '<div class="q"><p>' + (i + 1) + '. ' + esc(q.question) + (q.correct === undefined ? '' : q.correct ? ' <b class="ok">✔</b>' : ' <b class="bad">✘</b>') + '</p><ul>';
  q.questionAnswerList.forEach(function (a, k) {
    h += '<li class="' + (a.standard ? 'std' : '') + (a.selected ? ' sel' : '') + '">' + letters[k] + '. ' + esc(a.answer) + '</li>';
  });
  h += '</ul><p>正确答案：' + esc(q.correctAnswer) + '</p><p>解析：' + esc(q.analysis) + '</p>';
  if (q.aliyunVid || q.huaweiAssetId) {
    h += '<button onclick="bridge.playAnalysisVideo(\'' + q.courseId + '\',\'' + esc(q.aliyunVid || '') + '\',\'' + esc(q.huaweiAssetId || '') + '\')">解析视频</button>';
  }
  return h + '</div>';
}
