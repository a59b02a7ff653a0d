/*
 * Supplies Ukrainian text for the caller-ID screens. The only constructor assigns one localized
 * string to each inherited field of LocalizedStrings2.AdListener2. The fields are assigned without
 * being declared here, so they must be visible, non-final fields of that superclass. The class is
 * final, so the protected constructor can be reached only from this package, and the field values
 * are set once, before any caller reads them.
 */
package app.callerid;

public final class CallerIdStrings9 extends LocalizedStrings2.AdListener2 {

    /**
     * Fields are filled in the order the screens group them: call statistics, weather words,
     * onboarding and permission prompts, call actions, settings, and the contact-edit form. The
     * order of the assignments has no effect, because each one writes a separate field.
     */
    protected CallerIdStrings9() {
        // These seven statistics labels keep the literal token xxx inside the sentence and end
        // with a colon and a space. The text therefore needs xxx replaced and a value appended
        // before it reads correctly, for example "... з Олена сьогодні: 3".
        callsTodayText = "Кількість розмов з xxx сьогодні: ";
        callsWeekText = "Кількість розмов з xxx цього тижня: ";
        callsMonthText = "Кількість розмов з xxx цього місяця: ";
        minutesTodayText = "Хвилин розмовляли з xxx сьогодні: ";
        minutesWeekText = "Хвилин розмовляли з xxx цього тижня: ";
        minutesMonthText = "Хвилин розмовляли з xxx цього місяця: ";
        minutesTotalText = "Розмовляли з xxx усього хвилин: ";
        cloudy = "Хмарно";
        clear = "Ясно";
        foggy = "Туманно";
        hazy = "Неясно";
        icy = "Слизько";
        rainy = "Іде дощ";
        snowy = "Іде сніг";
        stormy = "Гроза";
        windy = "Вітряно";
        unknown = "Невідомо";
        swipeToStart = "Проведіть, щоб почати зараз!";
        beMoreInformed = "Отримуйте більше відомостей";
        beMoreInformedText = "Просто переглядайте відомості про виклики контактів. Крім цього, дивіться статистику та ін.";
        contactsAccessQuestion = "Можна нам отримувати доступ до ваших контактів?";
        proceed = "Далі";
        whoIsCalling = "Хто телефонує?";
        whoIsCallingText = "Миттєво отримайте безкоштовні факти про абонента, який вам телефонує – навіть якщо його немає серед ваших контактів.";
        manageCallsQuestion = "Нам можна керувати викликами?";
        whoIsInVicinity = "Хто поблизу?";
        vicinityText = "Переглядайте в реальному часі, хто з контактів перебуває поблизу.";
        locationQuestion = "Можна нам бачити ваше розташування?";
        newCallerIdFeature = "Функція ідентифікатора нового абонента";
        tryCallerId = "Спробуйте ідентифікатор абонента";
        noThanks = "Ні, дякую";
        // Uses the %s specifier of String.format, so this text must be formatted with exactly one
        // argument. Showing it unformatted would display %s itself.
        newFeatureAllows = "Нова функція дозволяє %s ідентифікувати виклики для вас";
        willIdentifyCalls = "%s визначатиме абонентів, які вам телефонують";
        allow = "Дозволити";
        deny = "Заборонити";
        spamCallerLabel = "Абонент-спамер";
        searchResultLabel = "Результат пошуку";
        unknownContactLabel = "Невідомий контакт";
        writeEmail = "Написати повідомлення електронної пошти";
        setReminder = "Налаштувати нагадування";
        getRidOfAds = "Позбутися реклами";
        contactWhatsapp = "Зв'язатися через Whatsapp";
        contactSkype = "Зв'язатися через Skype";
        searchGoogle = "Пошук у Google";
        warnFriends = "Попередити друзів";
        alternatives = "Альтернативи";
        details = "Деталі";
        sponsored = "Спонсорські";
        install = "Інсталювати";
        // The upper-case wording is stored in the string itself. A change here changes the shown
        // case unless the display applies its own casing.
        endCall = "ЗАВЕРШИТИ ВИКЛИК";
        identifyContact = "Визначити контакт";
        enterName = "Введіть ім'я";
        cancelLabel = "Скасувати";
        reminderLabel = "Нагадування";
        // Holds the ### token rather than %s, so String.format will not fill it. The token must be
        // replaced as plain text.
        callBackTemplate = "Передзвоніть ###";
        avoidSpamCallsTitle = "Уникати спамерських викликів";
        spamAlertMessageTemplate = "Привіт, я лише хочу повідомити тобі, що отримую спамерські виклики з такого номера: ### \n\nЯкщо ви бажаєте отримувати попередження про спам, завантажте цю програму за допомогою ідентифікатора абонента: ";
        shareContactMessage = "Привіт, я хочу поділитися з тобою цим контактом. Клацни на вкладенні, щоб зберегти контакт.\n\nЗавантаж CIA, щоб визначити невідомі номери: ";
        contactSuggestion = "Пропозиція контакту";
        undo = "Скасувати";
        numberBlockedToast = "Номер заблоковано";
        numberUnblockedToast = "Номер розблоковано";
        reminderSetToast = "Нагадування встановлено";
        pickTime = "Виберіть час";
        fiveMinutes = "5 хвилин";
        thirtyMinutes = "30 хвилин";
        oneHour = "1 година";
        customTime = "Налаштований час";
        cantTalkCallLater = "Зараз я не можу розмовляти, зателефоную пізніше";
        cantTalkText = "Зараз я не можу розмовляти, надішли мені повідомлення";
        onMyWay = "Скоро буду...";
        customMessage = "Налаштоване повідомлення";
        sms = "SMS-повідомлення";
        drag = "Перетягти";
        dismiss = "Закрити";
        readMore = "Більше";
        blockContactConfirm = "Ви впевнені, що хочете заблокувати цей контакт?";
        noNetworkResults = "Не було жодних результатів через погане покриття мережі.";
        privateNumber = "Приватний номер…";
        searching = "Пошук…";
        callComplete = "Виклик завершено";
        noAnswer = "Жодної відповіді";
        other = "Інше";
        redial = "Повторний виклик";
        callNow = "Подзвонити зараз!";
        save = "Зберегти";
        // Uses a third marker, ##1, which is neither %s nor ###. Whatever fills it must look for
        // this exact sequence.
        missedCall = "Пропущений виклик: ##1";
        contactSaved = "Контакт збережено";
        newContact = "Новий контакт";

        send = "Надіслати";
        foundIn = "Знайдено у";
        foundInContacts = "Знайдено у контактах";
        writeReviewOptional = "Написати відгук (необов'язково)";
        writeReview = "Написати відгук";
        ratingSent = "Оцінку надіслано";
        rateCompany = "Оцінити цю компанію";
        // Is lower-case, unlike most labels. Keep that in mind if it is placed at the start of a
        // line.
        settingsLabel = "налаштування";

        callerIdSettingsTitle = "Налаштування Caller ID";
        missedCallTitle = "Пропущений виклик";
        missedCallCallerIdText = "Caller ID після пропущеного виклику з безліччю можливостей керування контактними відомостями.";
        completedCall = "Виклик завершено";
        completedCallText = "Caller ID після завершеного виклику з безліччю можливостей керування контактними відомостями.";
        noAnswerLabel = "Жодної відповіді";
        noAnswerText = "Caller ID після виклику, на який не відповіли, з безліччю можливостей керування контактними відомостями.";
        realTimeCallerId = "Caller ID у реальному часі";
        realTimeCallerIdText = "Дізнайтеся, хто Вам дзвонить, — навіть якщо його немає у списку контактів.";
        extras = "Додаткові опції";
        showCallerIdForContacts = "Показати Caller ID контактів у телефонній книзі";

        // The three position labels after this one are short words. They correspond to the top,
        // centre and bottom choices named by their fields.
        realTimeCallerIdPlacement = "Розміщення Caller ID у реальному часі";
        placement = "Розміщення";
        top = "Нагорі";
        centerLabel = "По центру";
        bottomLabel = "Унизу";

        about = "Про програму";
        usageAndPrivacyTerms = "Прочитайте Умови користування і конфіденційності";
        version = "Версія";
        currentScreen = "Поточний екран";
        changesDelayNote = "Зміни буде зроблено через кілька хвилин";
        pleaseNote = "Увага";
        realTimeCallerIdRequirement = "Caller ID у реальному часі може бути активним, якщо активовано хоча б ще одну опцію caller ID.";
        unknownCaller = "Невідомий абонент";
        unknownCallerText = "Caller ID після виклику з номера, відсутнього у списку контактів, із безліччю можливостей керування контактними відомостями.";
        reportIssue = "Повідомити про помилку";
        freeCallerId = "Безкоштовний Caller ID";
        freeCallerIdAnnouncement = "тепер має безкоштовний Caller ID. За ним Ви можете визначити абонента — навіть якщо його немає у списку контактів. Caller ID буде відображатися у спливаючому вікні після дзвінків, і Ви можете повністю налаштувати його на свій розсуд.\n\nВключайте/виключайте Caller ID в налаштуваннях у будь-який час.\n\nПрочитайте Умови користування і конфіденційності";
        // Needs one String.format argument for %s. welcomeMessage on the next line has the same
        // requirement.
        welcomeTitle = "Вас вітає %s";
        welcomeMessage = "%s визначає абонентів, які вам телефонують — навіть тих, яких немає у вашому списку контактів. Ідентифікатор абонента виводиться у спливаючому вікні протягом і після викликів.\n\nВи можете настроїти екрани ідентифікатора абонента відповідно до своїх потреб.\n\nВикористовуючи цю службу ви погоджуєтеся з EULA та політикою конфіденційності.\n\nНасолоджуйтеся!";
        settingsMenu = "настроїти";
        freeCallerIdEulaText = "тепер має безкоштовний Caller ID. За ним Ви можете визначити абонента — навіть якщо його немає у списку контактів. Caller ID буде відображатися у спливаючому вікні після дзвінків, і Ви можете повністю налаштувати його на свій розсуд.\n\nКористуючись цим сервісом, ви погоджуєтеся з Ліцензійною угодою для кінцевого користувача та Політикою конфіденційності (також містить відомості про файли cookie).\n\nЯкщо ви з чимось не погоджуєтеся, будь ласка, вимкніть Caller ID в меню налаштувань.";
        goToApp = "Перейти до додатків";
        block = "Заблокувати";
        map = "МАПА";
        like = "ВІДЗНАЧИТИ";
        unknownContactName = "Невідомий контакт";
        editPhoneInfo = "Редагувати інформацію про телефонний номер:";
        helpIdentifyNumber = "Допомогти іншим ідентифікувати цей номер";
        helpConfirm = "Звісно - з радістю допоможу!";
        helpThanks = "Дякуємо за допомогу!";
        businessNumber = "Робочий номер";
        category = "Категорія";
        businessName = "Назва фірми";
        submit = "ЗБЕРЕГТИ";
        firstName = "Ім'я";
        lastName = "Прізвище";
        streetAddress = "Адреса";
        zipCode = "Індекс";
        city = "Місто";
        fillOutPrefix = "Заповніть всі поля";
        dontShowAgain = "Не показувати цей екран для цього номера знову";
        okay = "Гаразд";
        permissionsNeededText = "Щоб використовувати всі можливості програми, потрібні наступні дозволи.";
        permissionsExplainedTitle = "Пояснені дозволи";
        overlayPermissionTitle = "Дозвіл на перекриття";
        // Escapes the inner quotation marks with backslashes. Removing the escapes would end the
        // Java string early and stop the file from compiling.
        overlayPermissionMessage = "Щоб використовувати безкоштовну функцію ідентифікатора користувача, потрібно отримати дозвіл на прекриття. Після увімкнення дозволу натисніть кнопку \"Назад\"";
        changesSaved = "Зміни збережено";
        useLocationForSearch = "Використовуйте своє розташування, щоб покращити результати пошуку";
        permissionsRequiredMessage = "Щоб увімкнути функції Caller ID, потрібно надати всі дозволи. Змінити настройки дозволів?";
        enableMoreScreens = "Увімкніть принаймні ще один екран Caller ID, щоб використовувати цю функцію";
        // Is the last assignment. Any field of the superclass not set in this constructor keeps
        // whatever value the superclass gives it.
        neverAskAgain = "Більше не запитувати";
    }
}
