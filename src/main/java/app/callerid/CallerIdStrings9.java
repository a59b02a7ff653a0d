package app.callerid;

/**
 * Ukrainian text set for the caller-ID screens. Every value is assigned in the constructor onto
 * fields inherited from StringsProvider.BaseStrings; a field not assigned here keeps whatever
 * value BaseStrings gives it.
 */
public final class CallerIdStrings9 extends StringsProvider.BaseStrings {

    /**
     * Because the class is final, protected acts as package access here, so only code in
     * app.callerid can construct it.
     */
    protected CallerIdStrings9() {
        // "xxx" is literal text, not a java.util.Formatter specifier, and must stay exactly as
        // written in every translation. Each of these labels ends in ": ", so anything appended
        // directly after it is separated by a space.
        labelCallsWithXxxToday = "Кількість розмов з xxx сьогодні: ";
        labelCallsWithXxxThisWeek = "Кількість розмов з xxx цього тижня: ";
        labelCallsWithXxxThisMonth = "Кількість розмов з xxx цього місяця: ";
        labelMinutesTalkedToday = "Хвилин розмовляли з xxx сьогодні: ";
        labelMinutesTalkedThisWeek = "Хвилин розмовляли з xxx цього тижня: ";
        labelMinutesTalkedThisMonth = "Хвилин розмовляли з xxx цього місяця: ";
        labelMinutesTalkedTotal = "Розмовляли з xxx усього хвилин: ";
        weatherCloudy = "Хмарно";
        weatherClear = "Ясно";
        weatherFoggy = "Туманно";
        weatherUnclear = "Неясно";
        weatherSlippery = "Слизько";
        weatherRaining = "Іде дощ";
        weatherSnowing = "Іде сніг";
        weatherThunderstorm = "Гроза";
        weatherWindy = "Вітряно";
        weatherUnknown = "Невідомо";
        swipeToStartNowHint = "Проведіть, щоб почати зараз!";
        getMoreInfoPrompt = "Отримуйте більше відомостей";
        browseCallDetailsHint = "Просто переглядайте відомості про виклики контактів. Крім цього, дивіться статистику та ін.";
        askContactsAccessPrompt = "Можна нам отримувати доступ до ваших контактів?";
        nextButton = "Далі";
        askWhoIsCallingPrompt = "Хто телефонує?";
        instantFreeFactsDescription = "Миттєво отримайте безкоштовні факти про абонента, який вам телефонує – навіть якщо його немає серед ваших контактів.";
        askCallControlPrompt = "Нам можна керувати викликами?";
        askWhoIsNearbyPrompt = "Хто поблизу?";
        realtimeNearbyHint = "Переглядайте в реальному часі, хто з контактів перебуває поблизу.";
        askLocationPrompt = "Можна нам бачити ваше розташування?";
        newSubscriberIdFeatureText = "Функція ідентифікатора нового абонента";
        tryCallerIdText = "Спробуйте ідентифікатор абонента";
        noThanksButton = "Ні, дякую";
        // %s is a java.util.Formatter specifier. Each of these format strings has exactly one, so
        // String.format needs exactly one argument. A translation that adds or drops a %s changes
        // how many arguments the format needs.
        newFeatureAllowsIdentifyFormat = "Нова функція дозволяє %s ідентифікувати виклики для вас";
        identifyCallersFormat = "%s визначатиме абонентів, які вам телефонують";
        allowButton = "Дозволити";
        denyButton = "Заборонити";
        spammerCallerLabel = "Абонент-спамер";
        searchResultLabel = "Результат пошуку";
        unknownContactLabel = "Невідомий контакт";
        writeEmailAction = "Написати повідомлення електронної пошти";
        setReminderAction = "Налаштувати нагадування";
        removeAdsAction = "Позбутися реклами";
        contactViaWhatsapp = "Зв'язатися через Whatsapp";
        contactViaSkype = "Зв'язатися через Skype";
        searchGoogleAction = "Пошук у Google";
        warnFriendsAction = "Попередити друзів";
        alternativesLabel = "Альтернативи";
        detailsLabel = "Деталі";
        sponsoredLabel = "Спонсорські";
        installAction = "Інсталювати";
        endCallAction = "ЗАВЕРШИТИ ВИКЛИК";
        identifyContactAction = "Визначити контакт";
        enterNamePrompt = "Введіть ім'я";
        cancelLabel = "Скасувати";
        reminderLabel = "Нагадування";
        // "###" is literal text, not a Formatter specifier; keep it unchanged.
        callBackHint = "Передзвоніть ###";
        avoidSpamCallsOption = "Уникати спамерських викликів";
        // The embedded "###" must survive translation unchanged. The text ends with ": ", so
        // anything appended after it starts after a space.
        spamWarningMessage = "Привіт, я лише хочу повідомити тобі, що отримую спамерські виклики з такого номера: ### \n\nЯкщо ви бажаєте отримувати попередження про спам, завантажте цю програму за допомогою ідентифікатора абонента: ";
        // Like spamWarningMessage, this ends with ": ", so any appended text follows after a
        // space.
        sharedContactMessage = "Привіт, я хочу поділитися з тобою цим контактом. Клацни на вкладенні, щоб зберегти контакт.\n\nЗавантаж CIA, щоб визначити невідомі номери: ";
        contactSuggestionLabel = "Пропозиція контакту";
        // This has the same text as cancelLabel but is a separate field, so either one can be
        // reworded without affecting the other.
        cancelDialogAction = "Скасувати";
        numberBlockedLabel = "Номер заблоковано";
        numberUnblockedLabel = "Номер розблоковано";
        reminderSetLabel = "Нагадування встановлено";
        chooseTimeLabel = "Виберіть час";
        fiveMinutesOption = "5 хвилин";
        thirtyMinutesOption = "30 хвилин";
        oneHourOption = "1 година";
        customTimeOption = "Налаштований час";
        busyCallLaterMessage = "Зараз я не можу розмовляти, зателефоную пізніше";
        busySendMessageMessage = "Зараз я не можу розмовляти, надішли мені повідомлення";
        comingSoonMessage = "Скоро буду...";
        changesSavedMessage = "Налаштоване повідомлення";
        smsMessageLabel = "SMS-повідомлення";
        dragAction = "Перетягти";
        closeAction = "Закрити";
        moreAction = "Більше";
        botherfulContactMessage = "Ви впевнені, що хочете заблокувати цей контакт?";
        noSearchResultsMessage = "Не було жодних результатів через погане покриття мережі.";
        privateNumberLabel = "Приватний номер…";
        searchEllipsisLabel = "Пошук…";
        callEndedLabel = "Виклик завершено";
        noAnswerLabel3 = "Жодної відповіді";
        otherLabel = "Інше";
        repeatCallLabel = "Повторний виклик";
        callNowAction = "Подзвонити зараз!";
        saveAction = "Зберегти";
        // "##1" is literal text, not a Formatter specifier; keep it unchanged.
        missedCallFormat = "Пропущений виклик: ##1";
        contactSavedMessage = "Контакт збережено";
        newContactLabel = "Новий контакт";

        sendAction = "Надіслати";
        foundInLabel = "Знайдено у";
        foundInContactsLabel = "Знайдено у контактах";
        writeReviewOptionalLabel = "Написати відгук (необов'язково)";
        writeReviewLabel = "Написати відгук";
        ratingSentMessage = "Оцінку надіслано";
        rateCompanyAction = "Оцінити цю компанію";
        settingsLabel = "налаштування";

        callerIdSettingsTitle = "Налаштування Caller ID";
        missedCallLabel = "Пропущений виклик";
        callerIdAfterMissedCallInfo = "Caller ID після пропущеного виклику з безліччю можливостей керування контактними відомостями.";
        // This has the same text as callEndedLabel but is a separate field that can change
        // independently.
        callCompletedLabel = "Виклик завершено";
        callerIdAfterCompletedCallInfo = "Caller ID після завершеного виклику з безліччю можливостей керування контактними відомостями.";
        // This has the same text as noAnswerLabel3 but is a separate field that can change
        // independently.
        noResponseLabel = "Жодної відповіді";
        callerIdAfterUnansweredCallInfo = "Caller ID після виклику, на який не відповіли, з безліччю можливостей керування контактними відомостями.";
        callerIdRealtimeLabel = "Caller ID у реальному часі";
        discoverCallerHint = "Дізнайтеся, хто Вам дзвонить, — навіть якщо його немає у списку контактів.";
        additionalOptionsLabel = "Додаткові опції";
        showCallerIdInDialerOption = "Показати Caller ID контактів у телефонній книзі";

        callerIdPlacementRealtimeLabel = "Розміщення Caller ID у реальному часі";
        placementLabel = "Розміщення";
        topPlacement = "Нагорі";
        centerPlacement = "По центру";
        bottomPlacement = "Унизу";

        aboutAppLabel = "Про програму";
        readTermsPrompt = "Прочитайте Умови користування і конфіденційності";
        versionLabel = "Версія";
        currentScreenLabel = "Поточний екран";
        changesDelayedMessage = "Зміни буде зроблено через кілька хвилин";
        warningLabel = "Увага";
        callerIdRealtimeActiveInfo = "Caller ID у реальному часі може бути активним, якщо активовано хоча б ще одну опцію caller ID.";
        unknownSubscriberLabel = "Невідомий абонент";
        callerIdAfterUnlistedCallInfo = "Caller ID після виклику з номера, відсутнього у списку контактів, із безліччю можливостей керування контактними відомостями.";
        reportErrorAction = "Повідомити про помилку";
        freeCallerIdLabel = "Безкоштовний Caller ID";
        // This begins in lowercase with no subject, so it reads as the continuation of a sentence.
        // Keep that shape when editing. The \n\n sequences produce blank lines between paragraphs.
        freeCallerIdNowAvailableMessage = "тепер має безкоштовний Caller ID. За ним Ви можете визначити абонента — навіть якщо його немає у списку контактів. Caller ID буде відображатися у спливаючому вікні після дзвінків, і Ви можете повністю налаштувати його на свій розсуд.\n\nВключайте/виключайте Caller ID в налаштуваннях у будь-який час.\n\nПрочитайте Умови користування і конфіденційності";
        welcomeFormat = "Вас вітає %s";
        welcomeIdentifyFormat = "%s визначає абонентів, які вам телефонують — навіть тих, яких немає у вашому списку контактів. Ідентифікатор абонента виводиться у спливаючому вікні протягом і після викликів.\n\nВи можете настроїти екрани ідентифікатора абонента відповідно до своїх потреб.\n\nВикористовуючи цю службу ви погоджуєтеся з EULA та політикою конфіденційності.\n\nНасолоджуйтеся!";
        setupAction = "настроїти";
        // This begins mid-sentence in lowercase, the same way freeCallerIdNowAvailableMessage
        // does.
        freeCallerIdNowAvailableFullMessage = "тепер має безкоштовний Caller ID. За ним Ви можете визначити абонента — навіть якщо його немає у списку контактів. Caller ID буде відображатися у спливаючому вікні після дзвінків, і Ви можете повністю налаштувати його на свій розсуд.\n\nКористуючись цим сервісом, ви погоджуєтеся з Ліцензійною угодою для кінцевого користувача та Політикою конфіденційності (також містить відомості про файли cookie).\n\nЯкщо ви з чимось не погоджуєтеся, будь ласка, вимкніть Caller ID в меню налаштувань.";
        goToAppsAction = "Перейти до додатків";
        blockAction = "Заблокувати";
        mapAction = "МАПА";
        markAction = "ВІДЗНАЧИТИ";
        // This has the same text as unknownContactLabel but is a separate field that can change
        // independently.
        unknownContactTitle = "Невідомий контакт";
        editPhoneInfoPrompt = "Редагувати інформацію про телефонний номер:";
        helpIdentifyNumberAction = "Допомогти іншим ідентифікувати цей номер";
        helpOkMessage = "Звісно - з радістю допоможу!";
        thanksForHelpMessage = "Дякуємо за допомогу!";
        workNumberLabel = "Робочий номер";
        categoryLabel = "Категорія";
        companyNameLabel = "Назва фірми";
        saveUpperAction = "ЗБЕРЕГТИ";
        nameLabel = "Ім'я";
        surnameLabel = "Прізвище";
        addressLabel = "Адреса";
        postalCodeLabel = "Індекс";
        cityLabel = "Місто";
        fillAllFieldsMessage = "Заповніть всі поля";
        dontShowScreenAgainMessage = "Не показувати цей екран для цього номера знову";
        okLabel = "Гаразд";
        permissionsExplanationText = "Щоб використовувати всі можливості програми, потрібні наступні дозволи.";
        permissionExplanationsLabel = "Пояснені дозволи";
        overlayPermissionLabel = "Дозвіл на перекриття";
        // The \" escapes put literal quotation marks inside the Java string.
        freeFeatureNeedsOverlayText = "Щоб використовувати безкоштовну функцію ідентифікатора користувача, потрібно отримати дозвіл на прекриття. Після увімкнення дозволу натисніть кнопку \"Назад\"";
        changesSavedMessageAlt = "Зміни збережено";
        useLocationForSearchHint = "Використовуйте своє розташування, щоб покращити результати пошуку";
        enableCallerIdPermissionsText = "Щоб увімкнути функції Caller ID, потрібно надати всі дозволи. Змінити настройки дозволів?";
        enableOneMoreCallerIdScreenHint = "Увімкніть принаймні ще один екран Caller ID, щоб використовувати цю функцію";
        dontAskAgainLabel = "Більше не запитувати";
    }
}
