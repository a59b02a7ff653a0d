/*
 * Supplies the Korean text for the caller-ID screens. Its only member is a constructor that
 * assigns string literals to fields inherited from LocalizedStrings2.AdListener2, covering call
 * statistics, weather words, onboarding and permission prompts, in-call actions, settings and call
 * blocking. There is no logic, only values. The class is final and its constructor protected, so
 * instances can be created only from inside the app.callerid package.
 */
package app.callerid;

public final class CallerIdStrings extends LocalizedStrings2.AdListener2 {

	/**
	 * Takes no arguments and has no branches; each line is an independent assignment made once per
	 * construction.
	 */
	protected CallerIdStrings() {
		// These seven call-statistics labels end in a colon and a space, so a number appended
		// directly after them is separated from the text. The literal token xxx is part of the
		// stored text, so any code replacing it must find it spelled exactly this way.
		callsTodayText = "오늘 xxx와/과의 통화 수: ";
		callsWeekText = "이번 주 xxx와/과의 통화 수: ";
		callsMonthText = "이번 달 xxx와/과의 통화 수: ";
		minutesTodayText = "오늘 xxx와/과 통화한 시간(분): ";
		minutesWeekText = "이번 주 xxx와/과 통화한 시간(분): ";
		minutesMonthText = "이번 달 xxx와/과 통화한 시간(분): ";
		minutesTotalText = "xxx와/과 통화한 총 시간(분): ";
		// Weather words are plain nouns with no placeholder tokens or trailing spaces.
		clear = "맑음";
		cloudy = "흐림";
		foggy = "안개";
		hazy = "연무";
		icy = "얼음으로 뒤덮임";
		rainy = "비";
		snowy = "눈";
		stormy = "폭풍";
		windy = "바람";
		unknown = "알 수 없음";
		swipeToStart = "바로 시작하려면 넘기세요!";
		beMoreInformed = "더 확실히 알아보세요";
		beMoreInformedText = "연락처 통화 정보를 쉽게 보세요. 통계 등도 볼 수 있습니다.";
		contactsAccessQuestion = "주소록을 이용해도 될까요?";
		proceed = "계속";
		whoIsCalling = "발신자?";
		whoIsCallingText = "누가 전화를 걸었는지 무료로 알아내세요. 발신자가 주소록에 없는지도 확인할 수 있습니다.";
		manageCallsQuestion = "통화를 관리해도 될까요?";
		whoIsInVicinity = "주변에 있음?";
		vicinityText = "주소록에 있는 사람이 주변에 있는지 실시간으로 확인하세요.";
		locationQuestion = "위치를 봐도 될까요?";
		newCallerIdFeature = "새 발신자 ID 기능";
		tryCallerId = "발신자 ID 사용하기";
		noThanks = "사용하지 않음";
		newFeatureAllows = "새 기능을 사용하면 %s가 발신 내역을 확인합니다.";
		willIdentifyCalls = "%s, 발신자를 확인해줍니다";
		allow = "허용";
		deny = "거절";
		spamCallerLabel = "스팸 전화";
		searchResultLabel = "검색 결과";
		unknownContactLabel = "모르는 연락처";
		writeEmail = "이메일 쓰기";
		setReminder = "미리 알림 설정";
		getRidOfAds = "광고 제거";
		contactWhatsapp = "Whatsapp으로 연락";
		contactSkype = "Skype로 연락";
		searchGoogle = "Google에 검색";
		warnFriends = "친구에게 주의 주기";
		alternatives = "대안";
		details = "세부 사항";
		sponsored = "협찬";
		install = "설치";
		endCall = "통화 종료";
		identifyContact = "연락처 확인";
		enterName = "이름 입력";
		// cancelLabel and dismiss hold the same text in separate fields, so either can be reworded
		// alone. The same holds for save and submit, settingsLabel and settingsMenu, noAnswer and
		// noAnswerLabel, and blockedNumbers and myBlockedNumbers.
		cancelLabel = "취소";
		reminderLabel = "미리 알림";
		// The ### token is kept verbatim inside the text, as it is again in the spam alert
		// template below.
		callBackTemplate = "다시 걸기 ###";
		avoidSpamCallsTitle = "스팸 전화 피하기";
		// The value ends with a colon and a space and nothing after it, so any text concatenated
		// to it appears after that gap. The \n\n escapes split it into two paragraphs.
		spamAlertMessageTemplate = "안녕하세요, 이 번호에서 저한테 스팸 전화가 걸려오네요: ###\n\n스팸 경고를 받으시려면 발신자 ID를 지원하는 이 앱을 다운로드 받으세요: ";
		shareContactMessage = "안녕하세요, 이 연락처를 공유하고 싶어요. 연락처를 저장하려면 첨부 파일을 클릭하세요.\n\nCIA를 다운로드해서 모르는 전화번호가 누군지 알아내세요.";
		contactSuggestion = "연락처 추천";
		undo = "실행 취소";
		numberBlockedToast = "차단된 번호입니다";
		numberUnblockedToast = "차단되지 않은 번호입니다";
		reminderSetToast = "미리 알림 설정됨";
		pickTime = "시간 선택";
		fiveMinutes = "5분";
		thirtyMinutes = "30분";
		oneHour = "1시간";
		customTime = "맞춤 시간";
		cantTalkCallLater = "지금은 통화할 수 없습니다. 나중에 전화할게요";
		cantTalkText = "지금은 통화할 수 없습니다. 문자해주세요";
		onMyWay = "가는 중...";
		customMessage = "맞춤 메시지";
		sms = "문자";
		drag = "끌기";
		dismiss = "취소";
		readMore = "더 보기";
		blockContactConfirm = "정말로 이 연락처를 차단하시겠습니까?";
		noNetworkResults = "네트워크 연결이 원활하지 않아 결과를 얻을 수 없었습니다.";
		privateNumber = "개인 번호...";
		searching = "검색 중...";
		callComplete = "전화 완료";
		noAnswer = "응답 없음";
		other = "기타";
		redial = "다시 걸기";
		callNow = "지금 전화하세요!";
		save = "저장";
		// Uses ##1 as its token, a different spelling from ### and xxx, so edits must keep this
		// exact form.
		missedCall = "부재 중 전화: ##1";
		contactSaved = "연락처 저장됨";
		newContact = "새로운 연락처";
		send = "전송";
		// The leading space is part of the value, so appending it directly to another string still
		// leaves a gap between the two.
		foundIn = " 에서 찾음";
		foundInContacts = "연락처에서 찾음";
		writeReviewOptional = "후기 작성하기(선택)";
		writeReview = "후기 작성하기";
		ratingSent = "별점 전송됨";
		rateCompany = "이 회사 평가하기";
		settingsLabel = "설정";
		callerIdSettingsTitle = "전화 ID 설정";
		missedCallTitle = "부재 중 전화";
		missedCallCallerIdText = "부재중 전화의 전화 ID는 연락처 정보를 처리할 여러 방법이 있습니다.";
		completedCall = "완료된 전화";
		completedCallText = "완료된 전화의 전화 ID는 연락처 정보를 처리할 여러 방법이 있습니다.";
		noAnswerLabel = "응답 없음";
		noAnswerText = "응답없는 전화의 전화 ID는 연락처 정보를 처리할 여러 방법이 있습니다.";
		realTimeCallerId = "실시간 전화 ID";
		realTimeCallerIdText = "연락처에 없는 사람이더라도 수신자를 확인하세요.";
		extras = "추가";
		showCallerIdForContacts = "전화번호부에 있는 연락처에 대한 전화 ID 표시";
		realTimeCallerIdPlacement = "실시간 전화 ID 위치";
		placement = "위치 선정";
		top = "맨 위";
		centerLabel = "중간";
		bottomLabel = "맨 아래";
		about = "정보";
		usageAndPrivacyTerms = "사용 및 개인 정보 보호 약관을 읽으세요";
		version = "버전";
		currentScreen = "현재 화면";
		changesDelayNote = "변경 사항이 몇 분 안에 적용됩니다";
		pleaseNote = "주의하실 점";
		realTimeCallerIdRequirement = "실시간 전화 ID는 적어도 다른 전화 ID 기능이 하나 이상 활성화되어 있어야 사용할 수 있습니다.";
		unknownCaller = "알 수 없는 전화";
		unknownCallerText = "연락처에 없는 전화의 전화 ID는 연락처 정보를 처리할 여러 방법이 있습니다.";
		reportIssue = "문제 신고";
		freeCallerId = "무료 전화 ID";
		freeCallerIdAnnouncement = "이제 무료 전화 ID가 생겼습니다. 연락처에 없는 사람이라도 누구인지 밝혀낼 수 있습니다. 전화 후 전화 ID가 팝업으로 뜨며 원하는 대로 조정하실 수 있습니다.\n\n언제든지 설정에서 전화 ID를 활성/비활성화 하세요.\n\n사용 및 개인 정보 보호 약관을 읽으세요";
		welcomeTitle = "%s에 환영합니다";
		welcomeMessage = "%s, 발신자를 확인해줍니다. 주소록에 없는 사람까지도요. 발신자 ID는 통화 도중과 통화 후에 팝업으로 표시됩니다.\n\n설정에서 발신자 ID 화면을 수정할 수 있습니다.\n\n해당 서비스를 사용하는 것은, 귀하께서 EULA 및 개인 정보 보호 정책에 동의하는 것으로 간주됩니다.\n\n잘 써주세요!";
		settingsMenu = "설정";
		freeCallerIdEulaText = "이제 무료 전화 ID가 생겼습니다. 연락처에 없는 사람이라도 누구인지 밝혀낼 수 있습니다. 전화 후 전화 ID가 팝업으로 뜨며 원하는 대로 조정하실 수 있습니다.\n\n본 서비스를 사용하게 되면 EULA 및 개인정보 보호정책(쿠키에 관한 정보 포함)에 동의하는 것으로 간주합니다. 이에 동의하지 않는다면 설정에서 발신번호 표시 서비스를 비활성화해주세요.";
		goToApp = "앱으로 가기";
		block = "차단";
		map = "지도";
		like = "좋아요";
		unknownContactName = "알 수 없는 연락처";
		editPhoneInfo = "전화번호 정보 수정:";
		helpIdentifyNumber = "다른 사람이 이 번호가 누군지 알 수 있도록 도와주세요.";
		helpConfirm = "그러죠. 돕고 싶어요!";
		helpThanks = "도와주셔서 감사합니다!";
		businessNumber = "사업 번호";
		category = "카테고리";
		businessName = "사업체 이름";
		submit = "저장";
		firstName = "이름";
		lastName = "성";
		streetAddress = "주소";
		zipCode = "우편 번호";
		city = "도시";
		fillOutPrefix = "모든 항목을 입력하세요.";
		dontShowAgain = "이 번호에 다시는 이 화면을 보지 않기";
		okay = "확인";
		permissionsNeededText = "앱의 모든 기능을 사용하려면 다음 권한이 필요합니다.";
		permissionsExplainedTitle = "권한 설명";
		overlayPermissionTitle = "오버레이 권한";
		overlayPermissionMessage = "무료 발신자 ID 기능을 사용하기 위해 오버레이 권한을 요청해야 합니다. 권한을 활성화한 후에 뒤로를 누르세요.";
		changesSaved = "변경 사항 저장됨";
		useLocationForSearch = "검색 결과를 향상하려면 위치를 이용하세요";
		permissionsRequiredMessage = "통화 ID 기능을 이용하려면 모든 권한을 승인해야 합니다. 권한 설정을 변경하시겠습니까?";
		enableMoreScreens = "이 기능을 사용하려면 최소한 한 개 이상의 통화 ID 화면을 활성화하시기 바랍니다";
		neverAskAgain = "다시 묻지 않기";
		callBlocking = "통화 차단";
		manageBlockedNumbers = "차단된 번호 관리";
		manageTheNumbers = "다음 번호 관리";
		blocksForYou = "귀하를 위해 차단됨";
		blockedNumbers = "차단된 번호";
		callLog = "통화 기록";
		selectCountry = "국가 선택";
		whatToBlock = "차단 대상";
		howToBlock = "차단 방법";
		myBlockedNumbers = "차단된 번호";
		hiddenNumbers = "숨겨진 번호";
		internationalNumbers = "해외 번호";
		addManually = "수동으로 추가";
		unknownNumberCallers = "번호를 알 수 없음으로 표시한 발신자";
		countryPrefixCallers = "국가번호 앞자리가 자신과 다른 발신자";
		myList = "내 목록";
		myContacts = "내 연락처";
		blockPrefix = "앞자리 차단";
		blockPrefixText = "다음으로 시작하는 번호 차단:";
		enterPrefix = "앞자리 입력";
		filterCountryOrNumber = "국가 또는 번호 필터링";
		blockNumber = "번호 차단";
		enterNumber = "번호 입력";
		searchByCountry = "국가 기준 검색";
		pleaseWait = "잠시 기다리세요...";
		blockContactsFromContacts = "연락처로부터의 통화 차단";
		prefix = "앞자리";
		manual = "수동";
		// Last assignment; prefix, manual and contact are single-word labels with no tokens.
		contact = "연락처";
	}
}
