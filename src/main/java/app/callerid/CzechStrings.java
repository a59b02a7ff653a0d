/*
 * Supplies the Czech text for the caller-ID screens by filling the inherited string fields of
 * LocalizedStrings2.AdListener2 with fixed literals inside its constructor. Nothing is computed:
 * each field listed here gets exactly one constant, set once when the object is built and after
 * the superclass constructor has run. The texts cover call statistics, weather conditions,
 * onboarding and permission prompts, call actions, settings labels and contact forms. Several
 * literals carry markers such as xxx, %s, ### and ##1 that stay in the text exactly as written.
 */
package app.callerid;

/**
 * None of the assigned names is declared in this class, so each is a field inherited from
 * LocalizedStrings2.AdListener2 or its supertypes, and renaming one means renaming it there.
 */
public final class CzechStrings extends LocalizedStrings2.AdListener2 {

    /**
     * Because the class is final and this constructor is protected, only code in the package
     * app.callerid can create an instance.
     */
    protected CzechStrings() {

        // The superclass constructor runs first, so every assignment below overwrites whatever it
        // stored in that field, and any field not listed here keeps the superclass value.
        super();

        // Each of these seven statistics texts keeps the xxx marker inside the sentence and ends
        // with a colon and a trailing space that belong to the literal, so deleting the space
        // changes any text placed right after it.
        callsTodayText = "Počet hovorů s xxx dnes: ";
        callsWeekText = "Počet hovorů s xxx tento týden: ";
        callsMonthText = "Počet hovorů s xxx tento měsíc: ";
        minutesTodayText = "Počet provolaných minut s xxx dnes: ";
        minutesWeekText = "Počet provolaných minut s xxx tento týden: ";
        minutesMonthText = "Počet provolaných minut s xxx tento měsíc: ";
        minutesTotalText = "Počet provolaných minut s xxx celkem: ";

        // The literals contain Czech diacritics, so the source has to be compiled with an encoding
        // that reads them as written, such as UTF-8, or the stored text will differ from what
        // appears here.
        clear = "Jasno";
        cloudy = "Zataženo";
        foggy = "Mlha";
        hazy = "Opar";
        icy = "Led";
        rainy = "Déšť";
        snowy = "Sníh";
        stormy = "Bouřka";
        windy = "Větrno";
        unknown = "Neznámé";
        // The onboarding texts start here, and each question field such as contactsAccessQuestion
        // is a separate value from the descriptive text above it.
        swipeToStart = "Potáhněte a můžete hned začít!";
        beMoreInformed = "Buďte informovanější";
        beMoreInformedText = "Mějte snadno dostupné informace o hovorech na vaše kontakty. Také mějte k dispozici statistiku a další funkce.";
        contactsAccessQuestion = "Můžeme získat přístup k vašim kontaktům?";
        proceed = "Začít";
        whoIsCalling = "Kdo volá?";
        whoIsCallingText = "Dostávejte okamžitě zdarma informace o tom, kdo volá. I v případě, že volající není ve vašich kontaktech.";
        manageCallsQuestion = "Můžeme spravovat hovory?";
        whoIsInVicinity = "Kdo je poblíž?";
        vicinityText = "Mějte v reálném čase přehled, kdo je poblíž.";
        locationQuestion = "Můžeme vidět vaši polohu?";
        newCallerIdFeature = "Nová funkce Caller ID";
        tryCallerId = "Vyzkoušejte Caller ID";
        noThanks = "Ne, děkuji";
        // In newFeatureAllows, willIdentifyCalls, welcomeTitle and welcomeMessage, %s uses
        // java.util.Formatter syntax, so if these strings go through that formatter, a literal
        // percent sign has to be written as %%.
        newFeatureAllows = "Nová funkce umožní %s rozpoznat volajícího";
        willIdentifyCalls = "%s za vás identifikuje hovory";
        allow = "Povolit";
        deny = "Zamítnout";
        spamCallerLabel = "SPAM volající";
        searchResultLabel = "Výsledek vyhledávání";
        unknownContactLabel = "Neznámý kontakt";
        writeEmail = "Napsat email";
        setReminder = "Nastavit připomenutí";
        getRidOfAds = "Zbavte se reklam";
        contactWhatsapp = "Kontakt přes Whatsapp";
        contactSkype = "Kontakt přes Skype";
        searchGoogle = "Vyhledat na Google";
        warnFriends = "Varujte své přátele";
        alternatives = "Alternativy";
        details = "Podrobnosti";
        sponsored = "Sponzorováno";
        install = "Instalovat";
        // The capital letters in endCall, map, like and submit belong to the literals themselves,
        // and this class applies no case change.
        endCall = "UKONČIT HOVOR";
        identifyContact = "Identifikujte kontakt";
        enterName = "Zadejte jméno";
        cancelLabel = "Zrušit";
        reminderLabel = "Připomenutí";
        // Each template has its own marker, written character for character: ### here and in
        // spamAlertMessageTemplate, ##1 in missedCall, xxx in the statistics texts.
        callBackTemplate = "Zavolat zpět ###";
        avoidSpamCallsTitle = "Vyhněte se spam hovorům";
        // Each \n\n leaves a blank line before the download sentence, and the literal ends with a
        // colon and a space with nothing after them.
        spamAlertMessageTemplate = "Ahoj, chtěl(a) jsem Ti jen dát vědět, že dostávám spam hovor z čísla: ### \n\nChcete-li dostávat upozornění na spam, stáhněte si spolu s Caller ID tuto aplikaci: ";
        shareContactMessage = "Ahoj, chtěl(a) bych s Tebou sdílet tento kontakt. Pro uložení kontaktu klikni na přílohu.\n\nPro identifikaci neznámých čísel si stáhni aplikaci CIA:";
        contactSuggestion = "Návrh kontaktu";
        undo = "Zpět";
        numberBlockedToast = "Číslo je blokováno";
        numberUnblockedToast = "Číslo je odblokováno";
        reminderSetToast = "Připomenutí nastaveno";
        pickTime = "Zvolte si čas";
        fiveMinutes = "5 minut";
        thirtyMinutes = "30 minut";
        oneHour = "1 hodina";
        customTime = "Vlastní čas";
        cantTalkCallLater = "V tuto chvíli nemohu hovořit, zavolám Vám později";
        cantTalkText = "V tuto chvíli nemohu hovořit, napište mi textovou zprávu";
        onMyWay = "Jsem na cestě...";
        customMessage = "Vlastní vzkaz";
        sms = "SMS";
        drag = "Táhnout";
        dismiss = "Propustit";
        readMore = "Přečtěte si více";
        blockContactConfirm = "Určitě chcete blokovat tento kontakt?";
        noNetworkResults = "Nenašly se žádné výsledky kvůli slabému signálu.";
        privateNumber = "Soukromé číslo...";
        searching = "Vyhledávání";
        callComplete = "Hovor ukončen";
        noAnswer = "Volaný hovor nepřijal";
        other = "Další";
        redial = "Vytočit znovu";
        callNow = "Zavolat hned!";
        save = "Uložit";
        // The ##1 marker is part of the literal and differs from the ### used by the other
        // templates.
        missedCall = "Zmeškaný hovor: ##1";
        contactSaved = "Kontakt uložen";
        newContact = "Nový kontakt";
        send = "Odeslat";
        foundIn = "Nalezeno v";
        foundInContacts = "Nalezeno v kontaktech";
        writeReviewOptional = "Napsat recenzi (nepovinné)";
        writeReview = "Napsat recenzi";
        ratingSent = "Hodnocení odesláno";
        rateCompany = "Hodnotit tuto společnost";
        settingsLabel = "nastavení";
        callerIdSettingsTitle = "Nastavení Caller ID";
        missedCallTitle = "Zmeškaný hovor";
        missedCallCallerIdText = "Caller ID po zmeškaném hovoru s několika možnostmi naložení s kontaktní informací.";
        completedCall = "Ukončený hovor";
        completedCallText = "Calller ID po ukončení hovoru s několika možnostmi naložení s kontaktní informací.";
        // This holds the same text as noAnswer but is its own field, so editing one leaves the
        // other unchanged; the same is true of extras and other, unknownContactName and
        // unknownContactLabel, and settingsMenu and settingsLabel.
        noAnswerLabel = "Volaný hovor nepřijal";
        noAnswerText = "Caller ID po nepřijatém hovoru s několika možnostmi naložení s kontaktní informací.";
        realTimeCallerId = "Caller ID v reálném čase.";
        realTimeCallerIdText = "Identifikujte volající - i ty, které nemáte ve svém seznamu.";
        extras = "Další";
        showCallerIdForContacts = "Zobrazit Caller ID u kontaktů v telefonním seznamu";
        realTimeCallerIdPlacement = "Umístění Caller ID v reálném čase";
        placement = "Umístění";
        top = "Nahoře";
        centerLabel = "Uprostřed";
        bottomLabel = "Dole";
        about = "O";
        usageAndPrivacyTerms = "Přečtěte si Podmínky používání a ochrany osobních údajů";
        version = "Verze";
        currentScreen = "Aktuální obrazovka";
        changesDelayNote = "Změny se projeví za několik minut";
        pleaseNote = "Upozorňujeme";
        realTimeCallerIdRequirement = "Caller ID v reálném čase může být aktivní jen s minimálně jednou další aktivovanou funkcí Caller ID.";
        unknownCaller = "Neznámý volající";
        unknownCallerText = "Caller ID po zavolání z čísla, které není ve vašem seznamu kontaktů, s několika možnostmi naložení s kontaktní informací.";
        reportIssue = "Nahlásit problém";
        freeCallerId = "Caller ID zdarma";
        // The text begins in lower case with a verb and no subject, and its last paragraph repeats
        // the usageAndPrivacyTerms wording as a separate copy.
        freeCallerIdAnnouncement = "má nyní funkci Caller ID. Identifikuje za vás volajícího včetně těch, kteří nejsou ve vašem seznamu. Caller ID se zobrazí jako vyskakovací okno po hovoru a můžete si jej upravovat zcela podle vašich potřeb.\n\nZobrazování Caller ID můžete kdykoliv povolit/zakázat v nastavení.\n\nPřečtěte si Podmínky používání a ochrany osobních údajů";
        welcomeTitle = "Vítejte v %s";
        welcomeMessage = "%s za vás identifikuje volající – i ty, kteří nejsou ve vašem seznamu kontaktů. Caller ID se zobrazuje během hovoru a po jeho skončení jako pop-up okno.\n\nV nastavení si můžete změnit obrazovky Caller ID podle vašich představ\n\nPoužíváním této služby souhlasíte s podmínkami licenční smlouvy s koncovým uživatelem a zásadami ochrany osobních údajů.\n\nUžijte si to!";
        // The text shares its opening paragraph with freeCallerIdAnnouncement, but the two are
        // independent literals, so a change to the shared wording has to be made in both.
        freeCallerIdEulaText = "má nyní funkci Caller ID. Identifikuje za vás volajícího včetně těch, kteří nejsou ve vašem seznamu. Caller ID se zobrazí jako vyskakovací okno po hovoru a můžete si jej upravovat zcela podle vašich potřeb.\n\nPoužíváním této služby vyjadřujete souhlas s EULA a Zásadami ochrany osobních údajů (obsahují informace o cookies).\n\nPokud s nimi nesouhlasíte, zablokujte prosím Caller ID v nastavení.";
        settingsMenu = "nastavení";
        goToApp = "Přejít do aplikace";
        block = "Blokovat";
        map = "MAPA";
        like = "TO SE MI LÍBÍ";
        unknownContactName = "Neznámý kontakt";
        editPhoneInfo = "Editovat info o telefonním čísle:";
        helpIdentifyNumber = "Pomozte ostatním identifikovat toto číslo";
        helpConfirm = "Jistě - rád(a) pomohu!";
        helpThanks = "Díky za pomoc!";
        businessNumber = "Pracovní číslo";
        category = "Kategorie";
        businessName = "Obchodní jméno";
        submit = "ULOŽIT";
        firstName = "Křestní jméno";
        lastName = "Příjmení";
        streetAddress = "Adresa";
        zipCode = "PSČ";
        city = "Město";
        fillOutPrefix = "Vyplňte prosím všechna políčka.";
        dontShowAgain = "U tohoto čísla příště nezobrazujte tuto obrazovku";
        overlayPermissionTitle = "Povolení překrývání oken";
        overlayPermissionMessage = "Aby bylo možné využívat bezplatnou funkci Caller ID, musíme požádat o povolení překrývání oken. Po povolení překrývání jen klepněte zpět";
        okay = "OK";
        permissionsExplainedTitle = "Vysvětlení povolení";
        permissionsNeededText = "Aby bylo možné využívat všechny funkce aplikace, jsou zapotřebí následující povolení:";
        changesSaved = "Změny uloženy";
        useLocationForSearch = "Pro zlepšení výsledků vyhledávání použijte svou polohu";
        permissionsRequiredMessage = "Aby mohly fungovat funkce Caller ID, je třeba udělit všechna povolení. Chcete změnit povolení v nastavení?";
        // This states the same rule as realTimeCallerIdRequirement in different words, and the two
        // fields are set independently.
        enableMoreScreens = "Povolte prosím alespoň jednu další Caller ID obrazovku, abyste mohli využívat tuto funkci";
        neverAskAgain = "Příště se neptat";
    }
}
