/*
 * Supplies Vietnamese text for a caller-ID interface by filling the inherited string fields of
 * AdListener2 in a single constructor. Every value is a literal assignment, so constructing an
 * instance is the only step needed, and the fields hold these texts from then on unless other code
 * reassigns them. Some texts carry literal tokens (xxx, %s, ###, ##1) that the shown code never
 * replaces, so whatever code reads a field must substitute them itself.
 */
package app.callerid;

import app.callerid.LocalizedStrings2.AdListener2;

/**
 * The class is final and its constructor is protected, so it can only be instantiated from code in
 * the app.callerid package. It adds no members of its own and differs from its parent only in the
 * values written here.
 */
public final class CallIdStrings extends AdListener2 {
  /**
   * The superclass constructor runs first, so these assignments overwrite any defaults it sets.
   * Any inherited field not named below keeps the superclass value.
   */
  protected CallIdStrings() {
    // The three call-count labels share one pattern. The token xxx stands where a contact goes,
    // and each text ends in a colon and a space so that a number can follow directly.
    callsTodayText = "Số cuộc gọi với xxx ngày hôm nay: ";
    callsWeekText = "Số cuộc gọi với xxx tuần này: ";
    callsMonthText = "Số cuộc gọi với xxx tháng này: ";

    // The minute labels follow the same xxx pattern. minutesTotalText has no time-period wording,
    // unlike the other three.
    minutesTodayText = "Số phút đã gọi với xxx ngày hôm nay: ";
    minutesWeekText = "Số phút đã gọi với xxx tuần này: ";
    minutesMonthText = "Số phút đã gọi với xxx tháng này: ";
    minutesTotalText = "Tổng số phút gọi với xxx: ";

    // Weather condition names, one per field, with unknown holding the fallback text; none of them
    // carries a placeholder.
    clear = "Trời quang";
    cloudy = "Có mây";
    foggy = "Có sương mù";
    hazy = "Sương mù dày đặc";
    icy = "Có băng";
    rainy = "Có mưa";
    snowy = "Có tuyết";
    stormy = "Có bão";
    windy = "Có gió";
    unknown = "Không rõ";

    // Onboarding screen texts. Each headline or question field pairs with a descriptive text field
    // nearby, for example whoIsCalling with whoIsCallingText.
    swipeToStart = "Quẹt để bắt đầu ngay!";
    beMoreInformed = "Trước khi được thông báo";
    beMoreInformedText = "Dễ dàng xem các thông tin về cuộc gọi ngay trong danh bạ của bạn. Ngoài ra cũng xem thống kê và hơn nữa.";

    contactsAccessQuestion = "Chúng tôi có thể truy cập vào danh bạ của bạn không?";
    proceed = "Xử lý";
    whoIsCalling = "Ai đang gọi?";
    whoIsCallingText = "Nhận các thông tin miễn phí về người đang gọi cho bạn - ngay cả khi số người gọi không nằm trong danh bạ của bạn.";
    manageCallsQuestion = "Chúng tôi có thể quản lý cuộc gọi không?";
    whoIsInVicinity = "Ai đang nằm trong danh sách cách li?";
    vicinityText = "Xem ngay lập tức xem các số trong danh bạ của bạn có ở xung quanh không.";
    locationQuestion = "Chúng tôi có thể thấy vị trí của bạn không?";

    newCallerIdFeature = "Tính năng ID Người gọi Mới";
    tryCallerId = "Thử ID Người gọi";
    noThanks = "Không, cám ơn";
    // Each of these two strings holds exactly one %s specifier. If they are passed to
    // String.format, one argument fills it, and a stray % added during translation would make
    // formatting fail.
    newFeatureAllows = "Tính năng mới cho phép %s nhận biết các cuộc gọi dành cho bạn";
    willIdentifyCalls = "%s sẽ nhận diện các cuộc gọi cho bạn";
    allow = "Cho phép";
    deny = "Từ chối";

    // Labels for the caller-ID result card. unknownContactLabel holds the same text as
    // unknownContactName further down, but the fields are separate, so editing one leaves the
    // other unchanged.
    spamCallerLabel = "Người gọi SPAM";
    searchResultLabel = "Tìm kiếm kết quả";
    unknownContactLabel = "Liên lạc vô danh";
    writeEmail = "Soạn một email";
    setReminder = "Đặt một lời nhắc";
    getRidOfAds = "Gỡ bỏ quảng cáo";
    contactWhatsapp = "Liên lạc với Whatsapp";
    contactSkype = "Liên lạc với Skype";
    searchGoogle = "Tìm kiếm trên Google";
    warnFriends = "Cảnh báo bạn bè của bạn";
    alternatives = "Số thay thế";
    details = "Chi tiết";
    sponsored = "Được tài trợ";
    install = "Cài đặt";

    // endCall is upper case in the literal itself, as are map and like further down, so the casing
    // travels with the translation.
    endCall = "KẾT THÚC CUỘC GỌI";
    identifyContact = "Nhận biết liên lạc";
    enterName = "Nhập tên";
    cancelLabel = "Hủy";
    reminderLabel = "Lời nhắc";
    // callBackTemplate and spamAlertMessageTemplate use ### as their token, unlike the xxx and %s
    // tokens above. Each field's exact token must survive any edit of its text.
    callBackTemplate = "Gọi lại ###";
    avoidSpamCallsTitle = "Tránh các Cuộc gọi Spam";
    // The spam alert and shareContactMessage both end in a colon and a space with nothing after
    // it, so they are built to have more text appended. Each \n\n puts a blank line between
    // paragraphs.
    spamAlertMessageTemplate = "Xin chào, tôi chỉ muốn cho bạn biết rằng tôi đang nhận được các cuộc gọi spam từ số điện thoại này: ###\n\nNếu bạn muốn nhận được cảnh báo spam, tải app này về với ID người gọi: ";
    shareContactMessage = "Xin chào, tôi muốn chia sẻ liên lạc này với bạn. Nhấp vào tệp đính kèm để lưu lại liên lạc.\n\nTải về CIA để nhận biết các số vô danh: ";
    contactSuggestion = "Gợi ý liên lạc";
    undo = "Hoàn tác";
    numberBlockedToast = "Số này bị chặn";
    numberUnblockedToast = "Số này được bỏ chặn";
    reminderSetToast = "Đặt lời nhắc";
    pickTime = "Chọn một thời gian";
    // The quick-reminder options state their durations only as display text. Nothing in the shown
    // code reads these numbers as time values.
    fiveMinutes = "5 phút";
    thirtyMinutes = "30 phút";
    oneHour = "1 giờ";
    customTime = "Thời gian tùy chỉnh";
    cantTalkCallLater = "Không thể nói chuyện ngay lúc này. Tôi sẽ gọi lại cho bạn sau.";
    cantTalkText = "Không thể nói chuyện ngay lúc này, gửi tin nhắn cho tôi.";
    onMyWay = "Đang trên đường…";
    customMessage = "Tin nhắn tùy chỉnh";
    sms = "SMS";
    drag = "Kéo";
    dismiss = "Hủy";
    readMore = "Đọc thêm";
    blockContactConfirm = "Bạn có chắc là muốn chặn liên lạc này lại không?";
    noNetworkResults = "Đã không có kết quả nào do vùng phủ sóng của mạng kém.";
    privateNumber = "Số cá nhân...";
    searching = "Đang tìm kiếm...";
    callComplete = "Cuộc gọi hoàn tất";
    noAnswer = "Không trả lời";
    other = "Khác";
    redial = "Gọi lại";
    callNow = "Gọi bây giờ!";
    save = "Lưu";
    // missedCall uses yet another token, ##1, placed after the colon at the end.
    missedCall = "Cuộc gọi nhỡ tại: ##1";
    contactSaved = "Liên lạc đã lưu";
    newContact = "Liên lạc mới";
    send = "Gửi";
    foundIn = "Đã tìm thấy trong";
    foundInContacts = "Đã tìm thấy trong danh bạ";

    // writeReviewOptional and writeReview differ only by the parenthesised note.
    writeReviewOptional = "Viết một bình luận (tuỳ chọn)";
    writeReview = "Viết một bình luận";
    ratingSent = "Đánh giá đã gửi đi";

    // Settings screen texts. Each feature has a title field and an explanatory field, for example
    // missedCallTitle with missedCallCallerIdText, completedCall with completedCallText, and
    // noAnswerLabel with noAnswerText.
    rateCompany = "Xếp hạng công ty này";
    settingsLabel = "thiết lập";
    callerIdSettingsTitle = "Thiết lập ID Người gọi";
    missedCallTitle = "Cuộc gọi nhỡ";
    missedCallCallerIdText = "ID Người gọi sau một cuộc gọi nhỡ với nhiều tuỳ chọn để xử lý thông tin liên lạc.";
    completedCall = "Hoàn tất cuộc gọi";
    completedCallText = "ID Người gọi sau một cuộc gọi được hoàn tất với nhiều tuỳ chọn để xử lý thông tin liên lạc.";
    noAnswerLabel = "Không trả lời";
    noAnswerText = "ID Người gọi sau một cuộc gọi không trả lời với nhiều tùy chọn để xử lý thông tin liên lạc.";
    realTimeCallerId = "ID người gọi thời gian thực";
    realTimeCallerIdText = "Nhận diện người gọi - ngay cả những người không có trong danh sách liên lạc của bạn.";
    extras = "Thêm";
    showCallerIdForContacts = "Hiển thị ID người gọi cho các liên lạc trong danh bạ điện thoại";
    realTimeCallerIdPlacement = "Bố trí ID người gọi thời gian thực";
    placement = "Chỗ đặt";
    top = "Trên cùng";
    centerLabel = "Ở giữa";
    bottomLabel = "Dưới đáy";
    about = "Thông tin về";
    usageAndPrivacyTerms = "Đọc Cách sử dụng và các Điều khoản về Quyền Riêng tư";
    version = "Phiên bản";
    currentScreen = "Màn hình hiện tại";
    changesDelayNote = "Các thay đổi sẽ có hiệu lực trong một vài phút";
    pleaseNote = "Xin hãy lưu ý";
    realTimeCallerIdRequirement = "ID người gọi thời gian thực chỉ có thể hoạt động với ít nhất một tính năng ID người gọi khác đã được kích hoạt.";
    unknownCaller = "Người gọi vô danh";
    unknownCallerText = "ID Người sau một cuộc gọi từ một số không có trong danh sách liên lạc của bạn với nhiều tùy chọn để xử lý thông tin liên lạc.";
    reportIssue = "Báo cáo vấn đề";
    freeCallerId = "ID Người gọi Miễn phí";
    // freeCallerIdAnnouncement and freeCallerIdEulaText both begin with a lowercase word and no
    // subject, so they read as the continuation of text placed before them. Their first paragraph
    // is identical, and only their closing paragraphs differ.
    freeCallerIdAnnouncement = "hiện có ID người gọi miễn phí. Nó sẽ nhận diện người gọi cho bạn - ngay cả khi những người này không có trong danh sách liên lạc của bạn. ID Người gọi sẽ hiển thị như một cửa sổ pop-up sau các cuộc gọi và bạn có thể hoàn toàn điều chỉnh nó thành các ưu tiên của bạn.\n\nKích hoạt/giải hoạt ID người gọi trong các thiết lập bất kỳ lúc nào.\n\nĐọc Cách sử dụng và các Điều khoản về Quyền riêng tư";
    welcomeTitle = "Chào mừng bạn đến với %s";
    // welcomeTitle and welcomeMessage each carry one %s, at different places in the sentence.
    welcomeMessage = "%s nhận diện người gọi cho bạn - thậm chí cả những người không nằm trong danh bạ của bạn. ID Người gọi được hiển thị dưới dạng cửa sổ bật lên trong và sau cuộc gọi.\n\nBạn có thể điều chỉnh màn hình ID Người gọi theo ưu tiên của mình trong phần cài đặt.\n\nBằng việc sử dụng dịch vụ này, bạ đồngvới với Chính sách Riêng tư và EULA (Thỏa thuận Giấy phép Người dùng Cuối).\n\nHãy tận hưởng!";
    settingsMenu = "phần cài đặt";
    freeCallerIdEulaText = "hiện có ID người gọi miễn phí. Nó sẽ nhận diện người gọi cho bạn - ngay cả khi những người này không có trong danh sách liên lạc của bạn. ID Người gọi sẽ hiển thị như một cửa sổ pop-up sau các cuộc gọi và bạn có thể hoàn toàn điều chỉnh nó thành các ưu tiên của bạn.\n\nSử dụng dịch vụ này, bạn đồng ý với EULA (Thoả thuận Giấy phép Người dùng Cuối) và Chính sách Riêng tư (bao gồm cả các thông tin liên quan đến cookies).\n\nNếu không, vui lòng tắt ID Người gọi trong phần cài đặt.";
    goToApp = "Đi đến ứng dụng";
    block = "Chặn";
    map = "BẢN ĐỒ";
    like = "THÍCH";
    unknownContactName = "Liên lạc vô danh";
    editPhoneInfo = "Sửa đổi thông tin về số điện thoại:";

    // These three texts form a sequence: the prompt asking the user to help identify the number,
    // the confirming answer, and the thank-you shown afterwards.
    helpIdentifyNumber = "Giúp những người khác nhận biết số điện thoại này";
    helpConfirm = "Chắc chắn rồi - Tôi muốn giúp đỡ!";
    helpThanks = "Cám ơn vì đã giúp đỡ!";

    businessNumber = "Số kinh doanh";
    category = "Phân loại";
    businessName = "Tên kinh doanh";
    // submit holds the same text as save, and cancelLabel and dismiss also share one text. They
    // stay separate fields, so each one can be changed on its own.
    submit = "Lưu";
    firstName = "Tên";
    lastName = "Họ";
    streetAddress = "Địa chỉ";
    zipCode = "Mã bưu điện";
    city = "Thành phố";
    fillOutPrefix = "Vui lòng nhập thông tin vào đầy đủ các trường";
    dontShowAgain = "Không hiển thị màn hình này đối với số này nữa";
    okay = "OK";

    // Permission texts. overlayPermissionTitle pairs with overlayPermissionMessage, and
    // neverAskAgain is the last assignment, so the constructor ends right after it.
    permissionsNeededText = "Để có thể sử dụng mọi tính năng ứng dụng, cần có các quyền truy cập sau:";
    permissionsExplainedTitle = "Quyền truy cập đã được giải thích";
    overlayPermissionTitle = "Cho phép Xếp chồng";
    overlayPermissionMessage = "Để sử dụng tính năng ID người gọi miễn phí, chúng tôi phải yêu cầu cho phép xếp chồng. Sau khi kích hoạt cho phép, chỉ cần nhấn nút quay lại";
    changesSaved = "Đã lưu các thay đổi";
    useLocationForSearch = "Sử dụng vị trí của bạn để cải thiện các kết quả tìm kiếm";
    permissionsRequiredMessage = "Để kích hoạt các chức năng ID Người gọi cần phải cấp tất cả các quyền truy cập. Bạn có muốn thay đổi các thiết lập cấp quyền truy cập không?";
    enableMoreScreens = "Xin hãy kích hoạt ít nhất thêm một màn hình ID Người gọi để sử dụng tính năng này.";
    neverAskAgain = "Không bao giờ hỏi lại";
  }
}
