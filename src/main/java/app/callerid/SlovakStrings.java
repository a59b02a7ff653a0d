package app.callerid;

/**
 * Slovak UI strings.
 */
public final class SlovakStrings extends LocalizedStrings2.AdListener2 {

    /**
     * The class is final and the constructor is protected, so instances can only be created from
     * code in the app.callerid package.
     */
    protected SlovakStrings() {
        // call statistics
        this.callCountToday = "Počet hovorov s kontaktom xxx za dnešok: ";
        // Every statistics label keeps the literal token xxx and ends with ": ". Translations must
        // keep both so the token still matches and the appended value stays separated from the
        // text.
        this.callCountWeek = "Počet hovorov s kontaktom xxx tento týždeň: ";
        this.callCountMonth = "Počet hovorov s kontaktom xxx tento mesiac: ";
        this.minutesToday = "Prevolané minúty s kontaktom xxx za dnešok: ";
        this.minutesWeek = "Prevolané minúty s kontaktom xxx tento týždeň: ";
        this.minutesMonth = "Prevolané minúty s kontaktom xxx tento mesiac: ";
        // Unlike the other minute labels, this total has no time period, so the wording differs
        // only in its last word.
        this.minutesTotal = "Prevolané minúty s kontaktom xxx spolu: ";

        // weather labels
        this.clear = "Jasno";
        this.cloudy = "Oblačno";
        this.foggy = "Hmlisto";
        this.partlyCloudy = "Polooblačno";
        this.frost = "Mráz";
        this.rain = "Dážď";
        this.snow = "Sneženie";
        this.storms = "Búrky";
        this.windy = "Veterno";
        this.unknown = "Neznáme";

        // onboarding
        this.swipeHint = "Potiahnite prstami a okamžite začnite!";
        this.getMoreInfo = "Získajte viac informácií";
        this.simpleView = "Jednoduché zobrazenie informácií o hovoroch s kontaktmi. K dispozícii je aj možnosť zobraziť štatistiky a ďalšie informácie.";
        this.accessContactsQuestion = "Môžeme pristupovať k vašim kontaktom?";
        this.continueLabel = "Pokračovať";
        this.whoIsCalling = "Kto volá?";
        this.instantCallerFacts = "Okamžite získajte bezplatné fakty o volajúcom – aj v prípade, že volajúci nie je váš kontakt.";
        this.manageCallsQuestion = "Môžeme spravovať hovory?";
        this.whoNearby = "Kto je v blízkosti?";
        this.nearbyRealtime = "Zistite v reálnom čase, či sú vaše kontakty v blízkosti.";
        this.locationQuestion = "Môžeme vidieť vašu polohu?";
        this.newCallerFeature = "Funkcia identifikácie nového volajúceho";
        this.tryCallerId = "Vyskúšať identifikáciu volajúceho";
        this.noThanks = "Nie, vďaka";
        // %s is a single format specifier. If this is passed to String.format, it expects one
        // argument, so a translation must keep exactly one %s.
        this.newFeatureText = "Nová funkcia umožňuje službe %s identifikovať pre vás hovory";
        // The same one-%s rule as newFeatureText applies here; the specifier can move within the
        // sentence but must not be duplicated.
        this.serviceWillIdentify = "%s bude za vás identifikovať hovory";
        this.allow = "Povoliť";
        this.deny = "Zakázať";

        this.unwantedCaller = "Nežiadaný volajúci";
        this.searchResult = "Výsledok vyhľadávania";
        this.unknownContact = "Neznámy kontakt";
        this.writeEmail = "Napísať e-mail";
        this.setReminder = "Nastaviť pripomienku";
        this.removeAds = "Zbavte sa reklám";
        this.contactWhatsapp = "Kontaktovať cez Whatsapp";
        this.contactSkype = "Kontaktovať cez Skype";
        this.searchGoogle = "Vyhľadať na Googli";
        this.notifyFriends = "Upozornite priateľov";

        this.alternatives = "Alternatívy";
        this.details = "Podrobnosti";
        this.sponsored = "Sponzorované";

        this.install = "Nainštalovať";
        this.endCall = "UKONČIŤ HOVOR";

        this.identifyContact = "Identifikovat kontakt";
        this.enterName = "Zadať meno";
        this.cancel = "Zrušiť";

        this.reminder = "Pripomienka";
        // ### is kept literally as a token inside the text and must survive translation unchanged.
        this.callBackText = "Zavolajte späť ###";

        // spam warning
        this.avoidUnwanted = "Vyhnúť sa nežiadaným hovorom";
        // ### marks where the number goes. The value ends with ": " so that anything appended
        // after it reads as a continuation. \n\n leaves one blank line between the two sentences.
        this.spamWarningText = "Ahoj, len ťa chcem informovať, že z tohto čísla dostávam nevyžiadané hovory: ### \n\nAk chcete dostávať upozornenia na spam, stiahnite si túto aplikáciu s identifikáciou volajúceho: ";

        // share contact
        this.shareContactText = "Ahoj, chcem sa s tebou podeliť o tento kontakt. Ak si ho chceš uložiť, klikni na odkaz.\n\nAk chceš identifikovať neznáme čísla, stiahni si CIA: ";

        // Several labels below repeat the same Slovak text as other fields. They stay separate
        // fields so each screen can be reworded on its own.
        this.contactSuggestions = "Návrhy kontaktu";
        this.back = "Späť";
        this.numberBlocked = "Číslo je zablokované";
        this.numberUnblocked = "Číslo je odblokované";
        this.reminderSet = "Pripomienka nastavená";

        // reminder times
        this.chooseTime = "Vybrať čas";
        this.fiveMinutes = "5 minút";
        this.thirtyMinutes = "30 minút";
        this.oneHour = "1 hodina";
        this.customTime = "Vlastný čas";

        // quick reply messages
        this.cantTalkCallLater = "Momentálne nemôžem hovoriť, zavolám neskôr";
        this.cantTalkText = "Teraz nemôžem hovoriť, pošli mi správu";
        // The ellipsis is the single character "…", not three dots. Other values such as
        // privateNumber use three dots, so the two are not interchangeable when matched as text.
        this.onTheWay = "Som na ceste…";
        this.customMessage = "Vlastná správa";

        this.sms = "SMS";

        this.move = "Presunúť";
        this.delete = "Zmazať";

        this.readMore = "Čítať ďalej";

        this.confirmBlock = "Skutočne chcete blokovať tento kontakt?";

        this.weakSignal = "Z dôvodu slabého pokrytia siete sa nenašli žiadne výsledky.";

        this.privateNumber = "Súkromné číslo...";

        this.searching = "Vyhľadáva sa...";

        this.callCompleted = "Hovor dokončený";
        this.noAnswer = "Bez odpovede";
        this.other = "Ostatné";
        this.callAgain = "Zavolať znova";
        this.callNow = "Zavolať teraz!";
        this.save = "Uložiť";
        // ##1 is a token distinct from ### and xxx; each string keeps the token style that its own
        // field uses.
        this.missedCallAbout = "Zmeškaný hovor o: ##1";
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
        this.callerIdSettings = "Nastavenia ID volajúceho";
        this.missedCall = "Zmeškaný hovor";
        this.missedCallOptions = "ID volajúceho po zmeškanom hovore s viacerými možnosťami, ako spracovať kontaktné informácie.";
        this.completedCall = "Dokončený hovor";
        this.completedCallOptions = "ID volajúceho po dokončení hovoru s viacerými možnosťami, ako spracovať kontaktné informácie.";
        // This has the same text as noAnswer but is a separate field, so the settings label can
        // change without touching the call result label.
        this.noAnswerLabel = "Bez odpovede";
        this.unansweredOptions = "ID volajúceho po neprijatom hovore s viacerými možnosťami, ako spracovať kontaktné informácie.";
        this.realtimeCallerId = "ID volajúceho v reálnom čase";
        this.callerIdUnknownDesc = "Identifikácia volajúcich - dokonca aj tých, ktorých nemáte v zozname kontaktov.";
        this.extraSettings = "Extra nastavenia";
        this.showCallerIdContacts = "Zobraziť ID volajúceho pre kontakty v telefónnom zozname";
        this.realtimeCallerIdPosition = "Poloha ID volajúceho v reálnom čase";
        this.position = "Umiestnenie";
        this.top = "Navrchu";
        this.middle = "V strede";
        this.bottom = "Dole";
        this.information = "Informácie";
        this.readTermsPrivacy = "Prečítajte si Zmluvné podmienky použitia a Pravidlá ochrany osobných údajov";
        this.version = "Verzia";
        this.currentScreen = "Aktuálna obrazovka";
        this.changesApply = "Zmeny sa uplatnia za pár minút";
        this.note = "Všimnite si";
        this.realtimeCallerIdNote = "ID volajúceho v reálnom čase môže byť aktívne iba v prípade, ak je aktívna aspoň jedna iná funkcia ID volajúceho.";
        this.unknownCaller = "Neznámy volajúci";
        this.callerIdOptionsUnknown = "ID volajúceho po hovore z čísla, ktoré nie je vo vašom zozname kontaktov s viacerými možnosťami, ako spracovať kontaktné informácie.";
        this.reportProblem = "Nahlásiť problém";
        this.freeCallerId = "Bezplatné ID volajúceho";
        // This starts in lower case with no subject, so it reads as the continuation of text
        // placed before it. The \n\n pairs split it into paragraphs.
        this.freeCallerIdDesc = "teraz poskytuje bezplatné ID volajúceho. Bude pre vás identifikovať volajúcich - dokonca aj tých, ktorých nemáte v zozname kontaktov. ID volajúceho sa zobrazí ako vyskakovacia správa po hovoroch a túto možnosť môžete plne prispôsobiť vašim požiadavkám.\n\nAk chcete povoliť/zakázať ID volajúceho, navštívte kedykoľvek nastavenia.\n\nPrečítajte si Zmluvné podmienky použitia a Pravidlá ochrany osobných údajov";
        // One %s, as in newFeatureText; the same single-argument rule applies.
        this.welcomeService = "Vitajte v službe %s";
        // One %s at the very start; the rest contains \n\n paragraph breaks that must be kept to
        // preserve the layout.
        this.welcomeBody = "%s pre vás identifikuje volajúcich – dokonca aj tých, ktorých nemáte v telefónom zozname. ID volajúceho sa zobrazuje ako vyskakovacie okno počas hovoru a po ňom.\n\nObrazovka s ID volajúceho sa dá v nastaveniach upraviť podľa vašich požiadaviek.\n\nPoužívaním tejto služby súhlasíte so zmluvou EULA a pravidlami ochrany osobných údajov.\n\nUžite si to!";
        // This is a lower-case inflected form, so it fits inside a sentence rather than standing
        // alone as a title.
        this.inSettings = "nastaveniach";
        // Like freeCallerIdDesc, this starts in lower case and continues preceding text. It swaps
        // the settings paragraph for the EULA consent paragraph.
        this.freeCallerIdDescEula = "teraz poskytuje bezplatné ID volajúceho. Bude pre vás identifikovať volajúcich - dokonca aj tých, ktorých nemáte v zozname kontaktov. ID volajúceho sa zobrazí ako vyskakovacia správa po hovoroch a túto možnosť môžete plne prispôsobiť vašim požiadavkám.\n\nPoužívaním tejto služby vyjadrujete súhlas so zmluvou EULA a pravidlami ochrany súkromia (vrátane informácií o súboroch cookie).\n\nAk nesúhlasíte, deaktivujte v nastaveniach identifikáciu volajúceho.";
        this.goToApp = "Prejsť do aplikácie";
        this.block = "Blokovať";
        this.map = "MAPA";
        this.likeIt = "PÁČI SA MI TO";
        // This duplicates the unknownContact text as its own field, so either can be changed
        // independently.
        this.unknownContactAlt = "Neznámy kontakt";
        this.editPhoneInfo = "Upraviť údaje telefónneho čísla:";
        this.helpOthers = "Pomôžte ostatným identifikovať toto číslo";
        this.sure = "Jasné - rád/rada pomôžem!";
        this.thanks = "Ďakujeme za pomoc!";
        this.workNumber = "Pracovné číslo";
        this.category = "Kategória";
        this.workName = "Pracovné meno";
        // This upper-case variant sits beside save; the case is part of the value and is not
        // produced at runtime here.
        this.saveUpper = "ULOŽIŤ";
        this.firstName = "Krstné meno";
        this.lastName = "Priezvisko";
        this.address = "Adresa";
        this.zip = "PSČ";
        this.city = "Mesto";
        this.fillAllFields = "Vyplňte, prosím, všetky polia";
        this.hideScreenForNumber = "Túto obrazovku pre toto číslo už viac nezobrazovať";
        this.ok = "OK";
        this.permissionsNeeded = "Ak chcete používať všetky funkcie aplikácie, sú potrebné nasledujúce povolenia:";
        this.permissionExplanation = "Vysvetlenie povolení";
        this.overlayPermission = "Povolenie na prekrytie";
        this.overlayPermissionDesc = "Ak chcete používať funkciu bezplatnej identifikácie volajúceho, potrebujeme povolenie na prekrytie. Po udelení povolenia jednoducho stlačte šípku späť";
        this.changesSaved = "Zmeny boli uložené";
        this.useLocation = "Použite svoju polohu na zlepšenie výsledkov vyhľadávania";
        this.allPermissionsNeeded = "Na zapnutie identifikácie volajúceho musíte udeliť aplikácii všetky povolenia. Chcete zmeniť nastavenia povolení?";
        this.enableOneScreen = "Ak chcete použiť túto funkciu, povoľte ešte aspoň jednu obrazovku ID volajúceho";
        this.neverAskAgain = "Nikdy sa ma znova nepýtať";
    }
}
