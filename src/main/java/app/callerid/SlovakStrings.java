/*
 * Fills the string fields inherited from LocalizedStrings2.AdListener2 with Slovak text, all
 * inside one constructor. Each field is assigned once, grouped by screen area: call statistics,
 * weather, onboarding, reminders, quick replies, settings and contact editing. Nothing is
 * computed. Some texts carry tokens (xxx, %s, ###, ##1) that are stored verbatim here and must
 * survive any edit unchanged.
 */
package app.callerid;

/**
 * Slovak UI strings.
 */
public final class SlovakStrings extends LocalizedStrings2.AdListener2 {

    /**
     * The constructor is protected and the class is final, so only code in the app.callerid
     * package can create an instance. Each assignment overwrites an inherited field. A field not
     * assigned here keeps whatever value the parent type gives it.
     */
    protected SlovakStrings() {
        // call statistics
        this.callsTodayText = "Počet hovorov s kontaktom xxx za dnešok: ";
        // Each statistics sentence holds the token xxx and ends with a colon and a space. Anything
        // joined after it therefore starts one space past the colon. Keep both the token and the
        // trailing space when changing the wording.
        this.callsWeekText = "Počet hovorov s kontaktom xxx tento týždeň: ";
        this.callsMonthText = "Počet hovorov s kontaktom xxx tento mesiac: ";
        this.minutesTodayText = "Prevolané minúty s kontaktom xxx za dnešok: ";
        this.minutesWeekText = "Prevolané minúty s kontaktom xxx tento týždeň: ";
        this.minutesMonthText = "Prevolané minúty s kontaktom xxx tento mesiac: ";
        // The total line has no time word, unlike the today, week and month lines above, but it
        // keeps the same xxx token and the same trailing colon and space.
        this.minutesTotalText = "Prevolané minúty s kontaktom xxx spolu: ";

        // weather labels
        this.clear = "Jasno";
        // Each of the ten weather fields holds a single word, so a change here only alters the
        // label text, not how conditions are chosen.
        this.cloudy = "Oblačno";
        this.foggy = "Hmlisto";
        this.hazy = "Polooblačno";
        this.icy = "Mráz";
        this.rainy = "Dážď";
        this.snowy = "Sneženie";
        this.stormy = "Búrky";
        this.windy = "Veterno";
        this.unknown = "Neznáme";

        // onboarding
        this.swipeToStart = "Potiahnite prstami a okamžite začnite!";
        // The onboarding texts pair a short title with a longer explanation, and most sections end
        // in a question.
        this.beMoreInformed = "Získajte viac informácií";
        this.beMoreInformedText = "Jednoduché zobrazenie informácií o hovoroch s kontaktmi. K dispozícii je aj možnosť zobraziť štatistiky a ďalšie informácie.";
        this.contactsAccessQuestion = "Môžeme pristupovať k vašim kontaktom?";
        this.proceed = "Pokračovať";
        this.whoIsCalling = "Kto volá?";
        this.whoIsCallingText = "Okamžite získajte bezplatné fakty o volajúcom – aj v prípade, že volajúci nie je váš kontakt.";
        this.manageCallsQuestion = "Môžeme spravovať hovory?";
        this.whoIsInVicinity = "Kto je v blízkosti?";
        this.vicinityText = "Zistite v reálnom čase, či sú vaše kontakty v blízkosti.";
        this.locationQuestion = "Môžeme vidieť vašu polohu?";
        this.newCallerIdFeature = "Funkcia identifikácie nového volajúceho";
        this.tryCallerId = "Vyskúšať identifikáciu volajúceho";
        this.noThanks = "Nie, vďaka";
        // %s is a String.format specifier. This text and the next each hold exactly one, so a
        // format call with one argument fills each of them.
        this.newFeatureAllows = "Nová funkcia umožňuje službe %s identifikovať pre vás hovory";
        this.willIdentifyCalls = "%s bude za vás identifikovať hovory";
        this.allow = "Povoliť";
        this.deny = "Zakázať";

        this.spamCallerLabel = "Nežiadaný volajúci";
        this.searchResultLabel = "Výsledok vyhľadávania";
        this.unknownContactLabel = "Neznámy kontakt";
        this.writeEmail = "Napísať e-mail";
        this.setReminder = "Nastaviť pripomienku";
        this.getRidOfAds = "Zbavte sa reklám";
        this.contactWhatsapp = "Kontaktovať cez Whatsapp";
        this.contactSkype = "Kontaktovať cez Skype";
        this.searchGoogle = "Vyhľadať na Googli";
        this.warnFriends = "Upozornite priateľov";

        this.alternatives = "Alternatívy";
        this.details = "Podrobnosti";
        this.sponsored = "Sponzorované";

        this.install = "Nainštalovať";
        this.endCall = "UKONČIŤ HOVOR";

        this.identifyContact = "Identifikovat kontakt";
        this.enterName = "Zadať meno";
        this.cancelLabel = "Zrušiť";

        this.reminderLabel = "Pripomienka";
        // The ### token is stored as is. The spam alert below uses the same token, so both
        // templates share one placeholder form.
        this.callBackTemplate = "Zavolajte späť ###";

        // spam warning
        this.avoidSpamCallsTitle = "Vyhnúť sa nežiadaným hovorom";
        // The two \n escapes leave a blank line between the warning and the invitation. The text
        // ends with a colon and a space, so anything appended follows on the same line.
        this.spamAlertMessageTemplate = "Ahoj, len ťa chcem informovať, že z tohto čísla dostávam nevyžiadané hovory: ### \n\nAk chcete dostávať upozornenia na spam, stiahnite si túto aplikáciu s identifikáciou volajúceho: ";

        // share contact
        this.shareContactMessage = "Ahoj, chcem sa s tebou podeliť o tento kontakt. Ak si ho chceš uložiť, klikni na odkaz.\n\nAk chceš identifikovať neznáme čísla, stiahni si CIA: ";

        this.contactSuggestion = "Návrhy kontaktu";
        this.undo = "Späť";
        // These three toast texts are short confirmations. The block and unblock texts differ only
        // in their prefix.
        this.numberBlockedToast = "Číslo je zablokované";
        this.numberUnblockedToast = "Číslo je odblokované";
        this.reminderSetToast = "Pripomienka nastavená";

        // reminder times
        this.pickTime = "Vybrať čas";
        // The reminder durations are plain text labels. Editing the numbers here changes only what
        // is shown, not any timing, since this class sets no timing values.
        this.fiveMinutes = "5 minút";
        this.thirtyMinutes = "30 minút";
        this.oneHour = "1 hodina";
        this.customTime = "Vlastný čas";

        // quick reply messages
        this.cantTalkCallLater = "Momentálne nemôžem hovoriť, zavolám neskôr";
        this.cantTalkText = "Teraz nemôžem hovoriť, pošli mi správu";
        // This text uses the single ellipsis character, while the private number and searching
        // texts further down use three full stops. Each is stored exactly as written.
        this.onMyWay = "Som na ceste…";
        this.customMessage = "Vlastná správa";

        // The abbreviation SMS is kept in its original form rather than translated.
        this.sms = "SMS";

        this.drag = "Presunúť";
        this.dismiss = "Zmazať";

        this.readMore = "Čítať ďalej";

        this.blockContactConfirm = "Skutočne chcete blokovať tento kontakt?";

        this.noNetworkResults = "Z dôvodu slabého pokrytia siete sa nenašli žiadne výsledky.";

        this.privateNumber = "Súkromné číslo...";

        this.searching = "Vyhľadáva sa...";

        this.callComplete = "Hovor dokončený";
        this.noAnswer = "Bez odpovede";
        this.other = "Ostatné";
        this.redial = "Zavolať znova";
        this.callNow = "Zavolať teraz!";
        this.save = "Uložiť";
        // ##1 is a separate token from ### and xxx. The text reads "missed call at:", and the
        // token follows the colon.
        this.missedCall = "Zmeškaný hovor o: ##1";
        this.contactSaved = "Kontakt uložený";
        this.newContact = "Nový kontakt";
        this.send = "Odoslať";
        this.foundIn = "Nájdené v";
        this.foundInContacts = "Nájdené v kontaktoch";
        this.writeReviewOptional = "Napísať recenziu (nepovinné)";
        this.writeReview = "Napísať recenziu";
        this.ratingSent = "Hodnotenie odoslané";
        this.rateCompany = "Ohodnotiť túto spoločnosť";

        // settings
        this.settingsLabel = "nastavenia";
        this.callerIdSettingsTitle = "Nastavenia ID volajúceho";
        this.missedCallTitle = "Zmeškaný hovor";
        this.missedCallCallerIdText = "ID volajúceho po zmeškanom hovore s viacerými možnosťami, ako spracovať kontaktné informácie.";
        this.completedCall = "Dokončený hovor";
        this.completedCallText = "ID volajúceho po dokončení hovoru s viacerými možnosťami, ako spracovať kontaktné informácie.";
        // noAnswerLabel repeats the text of noAnswer. The two fields are set separately, so
        // changing one leaves the other as it is.
        this.noAnswerLabel = "Bez odpovede";
        this.noAnswerText = "ID volajúceho po neprijatom hovore s viacerými možnosťami, ako spracovať kontaktné informácie.";
        this.realTimeCallerId = "ID volajúceho v reálnom čase";
        this.realTimeCallerIdText = "Identifikácia volajúcich - dokonca aj tých, ktorých nemáte v zozname kontaktov.";
        this.extras = "Extra nastavenia";
        this.showCallerIdForContacts = "Zobraziť ID volajúceho pre kontakty v telefónnom zozname";
        this.realTimeCallerIdPlacement = "Poloha ID volajúceho v reálnom čase";
        this.placement = "Umiestnenie";
        this.top = "Navrchu";
        this.centerLabel = "V strede";
        this.bottomLabel = "Dole";
        this.about = "Informácie";
        // The free caller ID announcement below ends with this same sentence. If one is edited,
        // the other has to be edited by hand to keep them matching.
        this.usageAndPrivacyTerms = "Prečítajte si Zmluvné podmienky použitia a Pravidlá ochrany osobných údajov";
        this.version = "Verzia";
        this.currentScreen = "Aktuálna obrazovka";
        this.changesDelayNote = "Zmeny sa uplatnia za pár minút";
        this.pleaseNote = "Všimnite si";
        this.realTimeCallerIdRequirement = "ID volajúceho v reálnom čase môže byť aktívne iba v prípade, ak je aktívna aspoň jedna iná funkcia ID volajúceho.";
        this.unknownCaller = "Neznámy volajúci";
        this.unknownCallerText = "ID volajúceho po hovore z čísla, ktoré nie je vo vašom zozname kontaktov s viacerými možnosťami, ako spracovať kontaktné informácie.";
        this.reportIssue = "Nahlásiť problém";
        this.freeCallerId = "Bezplatné ID volajúceho";
        // The announcement begins in lower case, so it does not open a sentence on its own. The
        // \n\n escapes split it into three paragraphs.
        this.freeCallerIdAnnouncement = "teraz poskytuje bezplatné ID volajúceho. Bude pre vás identifikovať volajúcich - dokonca aj tých, ktorých nemáte v zozname kontaktov. ID volajúceho sa zobrazí ako vyskakovacia správa po hovoroch a túto možnosť môžete plne prispôsobiť vašim požiadavkám.\n\nAk chcete povoliť/zakázať ID volajúceho, navštívte kedykoľvek nastavenia.\n\nPrečítajte si Zmluvné podmienky použitia a Pravidlá ochrany osobných údajov";
        // The welcome title and the welcome message each hold one %s, so one format argument fills
        // each text.
        this.welcomeTitle = "Vitajte v službe %s";
        this.welcomeMessage = "%s pre vás identifikuje volajúcich – dokonca aj tých, ktorých nemáte v telefónom zozname. ID volajúceho sa zobrazuje ako vyskakovacie okno počas hovoru a po ňom.\n\nObrazovka s ID volajúceho sa dá v nastaveniach upraviť podľa vašich požiadaviek.\n\nPoužívaním tejto služby súhlasíte so zmluvou EULA a pravidlami ochrany osobných údajov.\n\nUžite si to!";
        this.settingsMenu = "nastaveniach";
        // This text uses the same lower-case opening as the announcement above. It differs in its
        // last two paragraphs, which cover agreement and how to turn the feature off.
        this.freeCallerIdEulaText = "teraz poskytuje bezplatné ID volajúceho. Bude pre vás identifikovať volajúcich - dokonca aj tých, ktorých nemáte v zozname kontaktov. ID volajúceho sa zobrazí ako vyskakovacia správa po hovoroch a túto možnosť môžete plne prispôsobiť vašim požiadavkám.\n\nPoužívaním tejto služby vyjadrujete súhlas so zmluvou EULA a pravidlami ochrany súkromia (vrátane informácií o súboroch cookie).\n\nAk nesúhlasíte, deaktivujte v nastaveniach identifikáciu volajúceho.";
        this.goToApp = "Prejsť do aplikácie";
        this.block = "Blokovať";
        this.map = "MAPA";
        this.like = "PÁČI SA MI TO";
        this.unknownContactName = "Neznámy kontakt";
        this.editPhoneInfo = "Upraviť údaje telefónneho čísla:";
        this.helpIdentifyNumber = "Pomôžte ostatným identifikovať toto číslo";
        this.helpConfirm = "Jasné - rád/rada pomôžem!";
        this.helpThanks = "Ďakujeme za pomoc!";
        this.businessNumber = "Pracovné číslo";
        this.category = "Kategória";
        this.businessName = "Pracovné meno";
        // Like endCall, map and like above, this label is written in capitals within the string
        // itself, not by any styling.
        this.submit = "ULOŽIŤ";
        this.firstName = "Krstné meno";
        this.lastName = "Priezvisko";
        this.streetAddress = "Adresa";
        this.zipCode = "PSČ";
        this.city = "Mesto";
        // fillOutPrefix holds a complete request with no trailing space, so text joined after it
        // would need its own separator.
        this.fillOutPrefix = "Vyplňte, prosím, všetky polia";
        this.dontShowAgain = "Túto obrazovku pre toto číslo už viac nezobrazovať";
        this.okay = "OK";
        this.permissionsNeededText = "Ak chcete používať všetky funkcie aplikácie, sú potrebné nasledujúce povolenia:";
        this.permissionsExplainedTitle = "Vysvetlenie povolení";
        this.overlayPermissionTitle = "Povolenie na prekrytie";
        this.overlayPermissionMessage = "Ak chcete používať funkciu bezplatnej identifikácie volajúceho, potrebujeme povolenie na prekrytie. Po udelení povolenia jednoducho stlačte šípku späť";
        this.changesSaved = "Zmeny boli uložené";
        this.useLocationForSearch = "Použite svoju polohu na zlepšenie výsledkov vyhľadávania";
        this.permissionsRequiredMessage = "Na zapnutie identifikácie volajúceho musíte udeliť aplikácii všetky povolenia. Chcete zmeniť nastavenia povolení?";
        this.enableMoreScreens = "Ak chcete použiť túto funkciu, povoľte ešte aspoň jednu obrazovku ID volajúceho";
        // This is the last assignment. The constructor sets no other state and makes no calls
        // besides the implicit parent constructor.
        this.neverAskAgain = "Nikdy sa ma znova nepýtať";
    }
}
