/*
 * Supplies Simplified Chinese text for a caller-ID feature by assigning translations to string
 * fields inherited through AdListener2. The strings cover call statistics, weather, onboarding and
 * permission prompts, in-call and after-call actions, settings and contact forms, and several
 * embed placeholder tokens that must survive any edit.
 */
package app.callerid;

import app.callerid.LocalizedStrings2.AdListener2;

public final class CallerIdStrings5 extends AdListener2{

    /**
     * The class is final and the constructor protected, so only code in app.callerid can create an
     * instance; the superclass constructor runs first, and each assignment replaces what it left
     * in that field.
     */
    protected CallerIdStrings5(){
        // The seven statistic labels each contain the literal token xxx and end in a full-width
        // colon; keep xxx spelled exactly, since it is plain text, not a format specifier.
        callsTodayText = "今日同xxx的通话次数：";
        callsWeekText = "这周同xxx的通话次数：";
        callsMonthText = "今月同xxx的通话次数：";
        minutesTodayText = "今日同xxx的通话时长：";
        minutesWeekText = "这周同xxx的通话时长：";
        minutesMonthText = "今月同xxx的通话时长：";
        minutesTotalText = "同xxx的通话总时长：";
        clear = "晴朗";
        cloudy = "多云";
        foggy = "有雾";
        hazy = "雾霭";
        icy = "结冰";
        rainy = "下雨";
        snowy = "下雪";
        stormy = "风暴";
        windy = "刮风";
        unknown = "未知";

        // Onboarding: each feature title is followed by its description and a question asking for
        // the matching permission.
        swipeToStart = "滑动屏幕立即开始体验！";
        beMoreInformed = "获取更多信息";
        beMoreInformedText = "轻松查看与联系人通话的信息。此外，也可以查看统计数据等。";
        contactsAccessQuestion = "是否允许我们访问您的通讯录？";
        proceed = "继续";
        whoIsCalling = "来电者是谁？";
        whoIsCallingText = "免费即时获知来电者身份——即便呼叫者不是联系人也可以。";
        manageCallsQuestion = "是否允许我们管理通话？";
        whoIsInVicinity = "谁在附近？";
        vicinityText = "实时查看联系人是否在附近。";
        locationQuestion = "是否允许我们查看您的位置？";
        newCallerIdFeature = "来电识别 新功能";
        tryCallerId = "快来试试 来电识别";
        noThanks = "不用了，谢谢";
        // %s is a String.format specifier; if these strings are formatted, one argument fills it,
        // and any other % added to the text must be written %% or String.format throws.
        newFeatureAllows = "新功能用 %s 助你识别来电";
        willIdentifyCalls = "%s 能识别呼叫者身份";
        allow = "允许";
        deny = "拒绝";
        spamCallerLabel = "骚扰电话";
        searchResultLabel = "搜索结果";
        unknownContactLabel = "未知联系人";
        writeEmail = "撰写邮件";
        setReminder = "设置提醒";
        getRidOfAds = "去除广告";
        contactWhatsapp = "用 Whatsapp 联系";
        contactSkype = "用 Skype 联系";
        searchGoogle = "在 Google 上搜索";
        warnFriends = "提醒好友";
        alternatives = "备选号码";
        details = "详细信息";
        sponsored = "赞助内容";
        install = "安装";
        endCall = "结束通话";
        identifyContact = "识别联系人";
        enterName = "输入姓名";
        // cancelLabel and dismiss hold the same text, as do noAnswer and noAnswerLabel, and
        // unknownContactLabel and unknownContactName; they are separate fields, so editing one
        // leaves the other unchanged.
        cancelLabel = "取消";
        reminderLabel = "提醒";
        // callBackTemplate and spamAlertMessageTemplate mark their slot with ###, which
        // String.format leaves untouched.
        callBackTemplate = "回拨 ###";
        avoidSpamCallsTitle = "拦截骚扰电话";
        spamAlertMessageTemplate = "你好，我想告诉你一声，我不断接到这个号码打来的骚扰电话：###\n\n如果您希望显示垃圾消息提醒，请下载本应用的来电显示版：";
        shareContactMessage = "你好，我想把这条联系人信息分享给你。点击附件来保存联系人。\n\n下载 CIA 来识别未知号码： ";
        contactSuggestion = "联系人推荐";
        undo = "撤消";
        numberBlockedToast = "此号码已被拦截";
        numberUnblockedToast = "此号码已被取消拦截";
        reminderSetToast = "提醒已设置";
        pickTime = "选择时间";
        fiveMinutes = "5 分钟";
        thirtyMinutes = "30 分钟";
        oneHour = "1 小时";
        customTime = "自定义时间";
        cantTalkCallLater = "此刻不便通话，稍后回电";
        cantTalkText = "此刻不便通话，请发短信";
        onMyWay = "在路上…";
        customMessage = "自定义信息";
        sms = "短信";
        drag = "拖动";
        dismiss = "取消";
        readMore = "阅读全文";
        blockContactConfirm = "您确定要拦截此联系人吗？";
        noNetworkResults = "抱歉，网络信号覆盖不佳，没有结果。";
        privateNumber = "私人号码…";
        searching = "正在搜索…";
        callComplete = "通话结束";
        noAnswer = "无应答";
        other = "其他";
        redial = "重拨";
        callNow = "立即呼叫";
        save = "保存";
        // missedCall uses yet another token, ##1, which String.format also ignores.
        missedCall = "未接来电时间：##1";
        contactSaved = "联系人已保存";
        newContact = "新建联系人";
        send = "发送";
        foundIn = "找到于";
        foundInContacts = "找到于联系人";
        writeReviewOptional = "写评论（可选）";
        writeReview = "写评论";
        ratingSent = "评分已提交";
        rateCompany = "为该公司评分";
        settingsLabel = "设置";
        callerIdSettingsTitle = "呼叫者 ID 设置";
        missedCallTitle = "未接来电";
        missedCallCallerIdText = "有未接来电后显示呼叫者号码，以及如何处理联系人信息的多项选择。";
        completedCall = "已结束通话";
        completedCallText = "通话结束后显示呼叫者号码，以及如何处理联系人信息的多项选择。";
        noAnswerLabel = "无应答";
        noAnswerText = "未接听来电后显示呼叫者号码，以及如何处理联系人信息的多项选择。";
        realTimeCallerId = "实时呼叫者 ID";
        realTimeCallerIdText = "识别呼叫者 - 包括不在您通讯录中的用户。";
        extras = "其他设置";
        showCallerIdForContacts = "显示电话薄联系人的呼叫者 ID";
        realTimeCallerIdPlacement = "实时呼叫者 ID 的显示位置";
        placement = "位置";
        top = "顶部";
        centerLabel = "中部";
        bottomLabel = "底部";
        about = "关于";
        usageAndPrivacyTerms = "阅读使用和隐私条款";
        version = "版本";
        currentScreen = "当前屏幕";
        changesDelayNote = "更改将于几分钟后生效";
        pleaseNote = "请注意";
        realTimeCallerIdRequirement = "至少启用一项其他呼叫者 ID 功能后，方可显示实时呼叫者 ID。";
        unknownCaller = "未知来电";
        unknownCallerText = "通讯录以外的电话号码来电通话结束后显示呼叫者号码，以及如何处理联系人信息的多项选择。";
        reportIssue = "报告问题";
        freeCallerId = "免费呼叫者 ID";
        // Paragraphs are separated by \n\n, and freeCallerIdEulaText repeats this text's first
        // paragraph, so a wording change there must be made in both to keep them identical.
        freeCallerIdAnnouncement = "现在拥有了一个免费的呼叫者 ID。它能为您识别呼叫者身份，即使呼叫者不在您的通讯录中。呼叫者 ID 将在通话结束后显示在弹窗中，您可以根据喜好随意调整。\n\n呼叫者 ID 可在设置中随时启用/禁用。\n\n阅读使用和隐私条款";
        // welcomeTitle puts %s directly after the Chinese text, while welcomeMessage follows it
        // with a space.
        welcomeTitle = "欢迎使用%s";
        welcomeMessage = "%s 能识别呼叫者身份——即便不在您的通讯录中也无妨。呼叫者 ID 会在通话时和通话后显示弹窗。\n\n您可以根据喜好在设置中修改呼叫者 ID 界面。\n\n使用本服务即表示您同意 EULA 和“隐私政策”。\n\n尽情享用吧！";
        settingsMenu = "设置";
        privacyPolicy = "隐私政策";
        eula = "EULA";

        block = "拦截";
        blocked = "已拦截";
        map = "地图";
        like = "赞";
        unknownContactName = "未知联系人";
        editPhoneInfo = "编辑电话号码信息：";
        helpIdentifyNumber = "帮助他人验证该号码";
        helpConfirm = "当然 - 我很乐意协助！";
        helpThanks = "感谢您的协助！";
        businessNumber = "公司电话号码";
        category = "类别";
        businessName = "公司名称";
        submit = "提交";
        firstName = "名字";
        lastName = "姓氏";
        streetAddress = "街道地址";
        zipCode = "邮政编码";
        city = "城市";
        fillOutPrefix = "请填写";
        dontShowAgain = "不要再针对此号码显示本屏幕";

        freeCallerIdEulaText = "现在拥有了一个免费的呼叫者 ID。它能为您识别呼叫者身份，即使呼叫者不在您的通讯录中。呼叫者 ID 将在通话结束后显示在弹窗中，您可以根据喜好随意调整。\n\n使用本服务，表示您同意 EULA 和隐私政策（包括关于 Cookies 的信息）。\n\n如果您不同意，请在设置中禁用呼叫者 ID";
        goToApp = "打开应用";

        overlayPermissionTitle = "叠层权限";
        overlayPermissionMessage = "为使用免费的呼叫者 ID 功能，我们必须获得叠层权限。启用该权限后按下返回即可";
        okay = "确定";
        permissionsExplainedTitle = "权限说明";
        permissionsNeededText = "必须具备以下权限方可使用应用的所有功能：";
        changesSaved = "更改已保存";
        useLocationForSearch = "使用您的位置来改进搜索结果";
        permissionsRequiredMessage = "为启用呼叫者 ID 功能，必须赋予所有权限。您要更改权限设置吗？";
        enableMoreScreens = "请至少再打开一个呼叫者 ID 屏幕来使用该功能";
        neverAskAgain = "不再询问";
    }

}
