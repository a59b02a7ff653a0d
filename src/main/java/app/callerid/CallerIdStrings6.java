/*
 * Fills the inherited string fields of LocalizedStrings2.AdListener2 with Traditional Chinese text
 * for the caller ID screens. The text covers call statistics, weather, onboarding, after-call
 * actions, settings, the welcome and license notices and the permission prompts. All assignments
 * run in the constructor, so a new instance carries the full set. Placeholder markers inside the
 * text are kept in their literal form.
 */
package app.callerid;

public final class CallerIdStrings6 extends LocalizedStrings2.AdListener2 {
  /**
   * The constructor is protected and the class is final, so only code in this package can create
   * an instance.
   */
  protected CallerIdStrings6() {
    // Each of the seven statistics labels embeds the literal marker xxx where the contact goes and
    // ends in a colon and a space, so a value appended after the string follows directly.
    callsTodayText = "今天與xxx的通話次數: ";
    callsWeekText = "本週與xxx的通話次數: ";
    callsMonthText = "本月與xxx的通話次數: ";
    minutesTodayText = "今天與xxx的通話分鐘: ";
    minutesWeekText = "本週與xxx的通話分鐘: ";
    minutesMonthText = "本月與xxx的通話分鐘: ";
    minutesTotalText = "與xxx的通話總分鐘: ";

    // Weather forecast strings:
    clear = "晴天";
    cloudy = "陰天";
    foggy = "有霧";
    hazy = "薄霧";
    icy = "寒冷";
    rainy = "陰有雨";
    snowy = "下雪";
    stormy = "雷雨";
    windy = "有風";
    unknown = "無法得知";

    // Onboarding screens strings:
    swipeToStart = "滑動後即刻開始！";
    beMoreInformed = "讓您獲得更多訊息";
    beMoreInformedText = "讓您輕鬆查看聯絡人來電、統計數據等更多資訊。";
    contactsAccessQuestion = "可否讓我們取得您的聯絡資訊？";
    proceed = "請繼續";

    whoIsCalling = "管理來電顯示？";
    whoIsCallingText = "即刻免費取得來電資訊 - 不論來電者是否為您的聯絡人。";
    manageCallsQuestion = "我們可否管理來電？";

    whoIsInVicinity = "尋找附近的伙伴？";
    vicinityText = "即時查看附近是否有您的聯絡人。";
    locationQuestion = "可否讓我們查看您的位置？";

    newCallerIdFeature = "全新來電顯示功能";
    tryCallerId = "試一試來電顯示功能";
    noThanks = "不用了，謝謝";

    // Showing notifications onboarding screen text and template strings:
    newFeatureAllows = "新功能讓%s可以幫您識別來電";
    willIdentifyCalls = "%s可助您識別來電者";
    allow = "允許";
    deny = "拒絕";

    spamCallerLabel = "垃圾來電者";
    searchResultLabel = "搜尋結果";
    unknownContactLabel = "未知連絡人";

    // Call means options text
    writeEmail = "撰寫電子郵件";
    setReminder = "設定提醒";
    getRidOfAds = "移除廣告";

    contactWhatsapp = "以 Whatsapp 連絡";
    contactSkype = "以 Skype 連絡";

    searchGoogle = "在 Google 上搜尋";

    warnFriends = "警告朋友";

    alternatives = "替代方案";
    details = "詳細資料";
    sponsored = "已獲贊助";
    install = "安裝";
    endCall = "結束通話";
    identifyContact = "識別連絡人";
    enterName = "輸入姓名";
    cancelLabel = "取消";
    reminderLabel = "提醒";

    // Template string:
    callBackTemplate = "回電 ###";

    avoidSpamCallsTitle = "避開垃圾來電";
    // Uses ### as its number marker, as callBackTemplate does, while missedCall uses ##1; code
    // that fills these strings has to match each marker exactly.
    spamAlertMessageTemplate =
        "您好，我要告知您我收到 ### 這支電話號碼的垃圾來電。\n\n若要接收垃圾來電通知，請以您的本機號碼下載此 App：";
    // Like the spam alert, this text ends in a colon after a blank line, which leaves the end of
    // the message open for text appended after it.
    shareContactMessage =
        "您好，我想與您分享這位連絡人。請在附件上按一下，儲存連絡人。\n\n下載 CIA 以識別未知號碼：";

    contactSuggestion = "連絡人建議";
    undo = "復原";

    numberBlockedToast = "號碼已封鎖";
    numberUnblockedToast = "號碼已解除封鎖";

    reminderSetToast = "提醒已設定";

    pickTime = "挑選時間";

    fiveMinutes = "5 分鐘";
    thirtyMinutes = "30 分鐘";
    oneHour = "1 小時";

    customTime = "自訂時間";

    cantTalkCallLater = "目前無法接聽，稍後回電";
    cantTalkText = "目前無法接聽，傳訊息給我";
    onMyWay = "在路上...";
    customMessage = "自訂訊息";
    sms = "簡訊";

    drag = "拖曳";
    dismiss = "關閉";

    readMore = "讀取更多資訊";

    blockContactConfirm = "您確定要封鎖此連絡人?";

    noNetworkResults = "抱歉，由於網路訊號不穩，找不到任何結果。";
    privateNumber = "私人號碼...";
    searching = "搜尋中...";

    callComplete = "通話結束";
    // noAnswer and noAnswerLabel hold identical text in separate fields, as do unknownContactLabel
    // and unknownContactName, and settingsLabel and settingsMenu, so editing one does not change
    // the other.
    noAnswer = "無回應";
    other = "其他";
    redial = "重撥";

    callNow = "立即撥打";
    save = "儲存";

    // Template string:
    missedCall = "未接來電時間：##1";

    contactSaved = "已儲存連絡方式";
    newContact = "新連絡人";
    send = "傳送";

    foundIn = "找到位置：";

    foundInContacts = "在連絡人中找到";

    rateCompany = "為此公司評分";
    writeReviewOptional = "撰寫評論 (選擇性)";
    writeReview = "撰寫評論";

    ratingSent = "已送出評價";

    settingsLabel = "設定";
    callerIdSettingsTitle = "來電顯示設定";
    missedCallTitle = "未接來電";
    missedCallCallerIdText = "顯示未接來電號碼，並提供多重選項以處理聯絡人資訊。";
    completedCall = "已結束的通話";
    completedCallText = "顯示已結束通話的來電號碼，並提供多重選項以處理聯絡人資訊。";
    noAnswerLabel = "無回應";
    // Word for word the same as missedCallCallerIdText, but kept as its own field.
    noAnswerText = "顯示未接來電號碼，並提供多重選項以處理聯絡人資訊。";
    realTimeCallerId = "即時來電顯示";
    realTimeCallerIdText = "識別來電者，即使來電號碼並未登錄在您的聯絡人列表中也可行。";
    extras = "附加設定";
    showCallerIdForContacts = "於電話簿顯示連絡人的來電號碼";
    realTimeCallerIdPlacement = "即時來電顯示位置";
    placement = "位置";
    top = "頂端";
    centerLabel = "置中";
    bottomLabel = "底部";
    about = "相關資訊";
    usageAndPrivacyTerms = "閱讀使用及隱私權條款";
    version = "版本";
    currentScreen = "目前畫面";
    changesDelayNote = "變更將於數分鐘內生效";
    pleaseNote = "請注意";
    realTimeCallerIdRequirement = "要啟動即時來電顯示，必須至少啟動其中一個來電顯示功能。";
    unknownCaller = "未知來電者";
    unknownCallerText = "顯示未在聯絡人列表上的來電號碼，並提供多重選項以處理聯絡人資訊。";
    reportIssue = "回報問題";
    freeCallerId = "免費來電顯示";
    // Each \n\n pair splits the text into paragraphs. The closing sentence names the terms only as
    // text; no link is attached here.
    freeCallerIdAnnouncement = "現在提供免費來電顯示功能。它能夠為您識別來電者，即使來電號碼並未登錄在您的聯絡人列表中也可行。來電顯示將於來電之後以彈出方式顯示，您可以根據自己的喜好調整顯示方式。\n\n可隨時於設定頁面啟用/停用來電顯示。\n\n閱讀使用及隱私權條款";
    welcomeTitle = "歡迎使用 %s";
    welcomeMessage = "%s能為您識別來電者，即使來電號碼並不在您的通訊錄內。來電顯示將於通話時及來電之後以彈出視窗方式顯示。\n\n您可以根據自己的喜好，於應用程式的設定中調整來電顯示設定。\n\n使用本服務即表示您同意EULA及隱私權政策。\n\n祝使用愉快！\n";
    settingsMenu = "設定";
    privacyPolicy = "隱私權政策";
    eula = "EULA";

    block = "封鎖";
    blocked = "已封鎖";

    map = "地圖";
    like = "讚";

    unknownContactName = "未知連絡人";
    editPhoneInfo = "編輯電話號碼相關資訊：";
    helpIdentifyNumber = "協助他人識別此號碼";
    helpConfirm = "好啊！我很樂意協助！";
    helpThanks = "感謝您的協助！";

    businessNumber = "公司號碼";
    category = "類別";
    businessName = "公司名稱";
    submit = "提交";
    firstName = "名字";
    lastName = "姓氏";
    streetAddress = "地址";
    zipCode = "郵遞區號";
    city = "城市";

    fillOutPrefix = "請填寫";

    dontShowAgain = "請勿再針對此號碼顯示此畫面";

    // A variant of freeCallerIdAnnouncement whose last paragraphs add the cookie notice and the
    // opt-out through settings in place of the terms line.
    freeCallerIdEulaText = "現在提供免費來電顯示功能。它能夠為您識別來電者，即使來電號碼並未登錄在您的聯絡人列表中也可行。來電顯示將於來電之後以彈出方式顯示，您可以根據自己的喜好調整顯示方式。\n\n使用此服務即表示您同意 EULA 及隱私權政策 (包含 Cookie 相關資訊)。\n\n若您不同意，請在設定中停用來電顯示。";

    // Permissions explanation screen string
    goToApp = "前往應用程式";
    okay = "好";

    permissionsNeededText = "需要以下權限才可以使用所有功能：";
    permissionsExplainedTitle = "權限說明";
    overlayPermissionTitle = "疊加顯示權限";
    overlayPermissionMessage = "為使用免費來電顯示功能，我們必須獲授予疊加顯示權限。啟用權限後，按返回即可。";

    changesSaved = "已儲存更改";

    useLocationForSearch = "使用您的位置來獲得更佳的搜索結果";

    permissionsRequiredMessage =
        "必須授予所有有關權限才可以使用來電顯示功能。您想更改權限設置嗎？";
    enableMoreScreens = "請啟用至少多一個來電顯示屏幕以使用此功能";
    neverAskAgain = "不要再問我";
  }
}
