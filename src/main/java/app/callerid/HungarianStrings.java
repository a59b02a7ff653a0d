/*
 * Supplies the Hungarian texts for the caller-ID screens by filling, in one constructor, the
 * string fields inherited from LocalizedStrings2.AdListener2. Nothing is computed: the constructor
 * only assigns literals. Several texts carry tokens or layout that the reading code depends on,
 * such as %s slots, the literal ### and ##1 markers, trailing colons, \n\n paragraph breaks and
 * non-breaking spaces.
 */
package app.callerid;

/**
 * Class for hungarian strings
 */
public final class HungarianStrings extends LocalizedStrings2.AdListener2 {

    // ==========================================================================
    // Constructors
    // ==========================================================================

    protected HungarianStrings() {

        // The parent constructor runs first, so any value it sets is overwritten by the
        // assignments below, and a field not assigned here keeps whatever the parent gave it.
        // Being protected, this constructor can only be called from the app.callerid package.
        super();
        // The seven call and minute counters share one shape: a leading xxx, a Hungarian label,
        // then a colon and a space. Keep the trailing space when editing, or anything appended
        // would touch the colon.
        callsTodayText = "xxx - a mai hívások száma: ";
        callsWeekText = "xxx - az e heti hívások száma: ";
        callsMonthText = "xxx - az e havi hívások száma: ";
        minutesTodayText = "xxx - lebeszélt percek száma ma: ";
        minutesWeekText = "xxx - lebeszélt percek száma ezen a héten: ";
        minutesMonthText = "xxx - lebeszélt percek száma e hónapban: ";
        minutesTotalText = "xxx - lebeszélt percek száma összesen: ";
        // The ten weather condition names sit in one block; unknown here is a separate field from
        // unknownCaller and unknownContactLabel further down, so each can be changed alone.
        clear = "Tiszta";
        cloudy = "Felhős";
        foggy = "Ködös";
        hazy = "Párás";
        icy = "Jeges";
        rainy = "Esős";
        snowy = "Havas";
        stormy = "Viharos";
        windy = "Szeles";
        unknown = "Ismeretlen";

        // Onboarding texts come in groups per feature: a heading, a one-line description, and a
        // permission question about contacts or location.
        swipeToStart = "Legyintéssel vágj bele most rögtön!";
        beMoreInformed = "Légy tájékozottabb";
        beMoreInformedText = "Egyszerűen kiismerheted magad partnereid hívásaiban. Mindehhez statisztikák és egyebek.";
        contactsAccessQuestion = "Elérhetjük partnerlistádat?";
        proceed = "Végrehajtani";
        whoIsCalling = "Ki hív?";
        whoIsCallingText = "Azonnali ingyenes információk a hívóról – akkor is, ha nincs a partnerlistádon.";
        manageCallsQuestion = "Kezelhetjük partnerlistádat?";
        whoIsInVicinity = "Ki van a szomszédságban?";
        vicinityText = "Valós időben láthatod, ha partnereid a közelben vannak.";
        locationQuestion = "Láthatjuk a koordinátáidat?";

        // newFeatureAllows and willIdentifyCalls each hold exactly one %s; any edit must keep a
        // single %s so a one-argument format call still fits.
        newCallerIdFeature = "Új hívásazonosító funkció";
        tryCallerId = "Kipróbálom";
        noThanks = "Köszönöm, nem";
        newFeatureAllows = "Az új funkcióval a(z) %s azonosíthatja a hívásokat";
        willIdentifyCalls = "A %s azonosítja a bejövő hívásokat";
        allow = "Enged";
        deny = "Tilt";
        spamCallerLabel = "CSALÓ hívás";
        searchResultLabel = "Keresési eredmény";
        unknownContactLabel = "Ismeretlen kapcsolat";
        writeEmail = "E-mail írása";
        setReminder = "Emlékeztető beállítása";
        getRidOfAds = "Hirdetések eltávolítása";

        contactWhatsapp = "Kapcsolódás Whatsapp-pal";
        contactSkype = "Kapcsolódás Skype-pal";

        searchGoogle = "Google keresés";

        warnFriends = "Ismerősök figyelmeztetése";
        alternatives = "Alternatívák";
        details = "Részletek";
        sponsored = "Szponzorált";
        install = "Telepítés";
        // endCall, map, like and submit are written in capitals in the text itself, so they show
        // in upper case without any case conversion.
        endCall = "HÍVÁS BEFEJEZÉSE";
        identifyContact = "Kapcsolat azonosítása";
        enterName = "Név megadása";
        cancelLabel = "Mégse";
        reminderLabel = "Emlékeztető";
        // callBackTemplate keeps the literal ### inside the text; leave those three characters
        // intact, as the same token also appears in spamAlertMessageTemplate.
        callBackTemplate = "### visszahívása";
        avoidSpamCallsTitle = "Előzze meg a csaló hívásokat!";
        // The spam alert has ### mid-sentence, then two line breaks, and ends with a colon and a
        // space, so text appended to it continues straight after the colon.
        spamAlertMessageTemplate = "Szia! Szeretnélek figyelmeztetni, hogy csaló hívásokat kapok a következő számról: ### \n\nHa szeretnél figyelmeztetést kapni a nem kívánt hívásokról, a hívóazonosító megadásával töltsd le ezt az alkalmazást: ";
        shareContactMessage = "Szia! Szeretném megosztani veled ezt a kapcsolatot. A kapcsolat mentéséhez kattints a csatolmányra.\n\nIsmeretlen számok azonosításához töltsd le a CIA-t: ";
        contactSuggestion = "Javasolt kapcsolat";
        undo = "Visszavon";
        numberBlockedToast = "A szám le van tiltva.";
        numberUnblockedToast = "A szám tiltása feloldva.";
        reminderSetToast = "Emlékeztető beállítva";
        pickTime = "Időpont választása";
        fiveMinutes = "5 perc";
        thirtyMinutes = "30 perc";
        oneHour = "1 óra";
        customTime = "Egyéni";
        cantTalkCallLater = "Most nem beszélhetek, később visszahívom.";
        cantTalkText = "Most nem beszélhetek, írjon SMS-t.";
        onMyWay = "Úton vagyok...";
        customMessage = "Egyéni üzenet";
        sms = "SMS";
        drag = "Húz";
        dismiss = "Elvet";
        readMore = "Bővebben";
        blockContactConfirm = "Biztosan le kívánja tiltani ezt a kapcsolatot?";
        noNetworkResults = "Nincs eredmény a\u00a0gyenge hálózati lefedettség miatt.";
        privateNumber = "Személyes szám...";
        searching = "Keresés...";
        callComplete = "Hívás befejeződött";
        noAnswer = "Nincs válasz";
        other = "Egyéb";
        redial = "Újratárcsázás";
        callNow = "Hívás most!";
        save = "Mentés";
        // missedCall uses the token ##1, not ### or %s; keep it as written, since swapping in
        // either other form gives a different string.
        missedCall = "Nem fogadott hívás: ##1";
        contactSaved = "A kapcsolat mentve";
        newContact = "Új kapcsolat";
        send = "Küldés";
        foundIn = "Megtaláltam itt";
        foundInContacts = "Megtaláltam a\u00a0kapcsolatok között";
        writeReviewOptional = "Írjon értékelést (választható)";
        writeReview = "Írjon értékelést";
        ratingSent = "Minősítés elküldve";
        rateCompany = "Értékelje a céget";
        // settingsLabel and settingsMenu hold the same lower-case word in separate fields, so
        // changing one leaves the other as is; the same holds for noAnswer and noAnswerLabel, and
        // for unknownContactLabel and unknownContactName.
        settingsLabel = "beállítások";
        callerIdSettingsTitle = "Hívóazonosító-beállítások";
        missedCallTitle = "Nem fogadott hívás";
        missedCallCallerIdText = "Nem fogadott hívás utáni hívóazonosító, többféle beállítási lehetőséggel az elérhetőségek kezelésére.";
        completedCall = "Sikeres hívás";
        // completedCallText starts in lower case with the bare phrase, while its missed-call and
        // no-answer counterparts put a qualifying word before that same phrase.
        completedCallText = "hívás utáni hívóazonosító, többféle beállítási lehetőséggel az elérhetőségek kezelésére.";
        noAnswerLabel = "Nincs válasz";
        noAnswerText = "Fel nem vett hívás utáni hívóazonosító, többféle beállítási lehetőséggel az elérhetőségek kezelésére.";
        realTimeCallerId = "Valós idejű hívóazonosító";
        realTimeCallerIdText = "Hívók azonosítása – még a partnerlistán nem szereplőké is.";
        extras = "Extrák";
        showCallerIdForContacts = "A telefonkönyvben lévő kapcsolatok hívóazonosítójának megjelenítése";
        realTimeCallerIdPlacement = "Valós idejű hívóazonosító elhelyezése";
        placement = "Elhelyezés";
        top = "Fent";
        centerLabel = "Középen";
        bottomLabel = "Lent";
        about = "Infó";
        usageAndPrivacyTerms = "Olvassa el a használati és adatvédelmi feltételeket";
        version = "Verziószám";
        currentScreen = "Aktuális képernyő";
        changesDelayNote = "A változások néhány percen belül lépnek érvénybe";
        pleaseNote = "Megjegyzés";
        realTimeCallerIdRequirement = "A valós idejű hívóazonosító csak legalább egy másik aktivált hívóazonosító funkcióval együtt lehet aktív.";
        unknownCaller = "Ismeretlen hívó";
        unknownCallerText = "A névjegyekben nem szereplő számról fogadott hívás utáni hívóazonosító, többféle beállítási lehetőséggel az elérhetőségek kezelésére.";
        reportIssue = "Probléma jelentése";
        freeCallerId = "Ingyenes hívóazonosító";
        // freeCallerIdAnnouncement and freeCallerIdEulaText both begin in lower case with no
        // subject, so alone they lack the start of their first sentence; their paragraphs are
        // split by \n\n.
        freeCallerIdAnnouncement = "most ingyenes hívóazonosítót tartalmaz. A funkció azonosítja a hívókat – még a partnerlistán nem szereplőket is. A Hívóazonosító előugró ablak formájában jelenik meg a hívást követően, és teljesen az igényeire alakíthatja.\n\nA beállításokban bármikor engedélyezheti/letiltja a hívóazonosítót.\n\nOlvassa el a használati és adatvédelmi feltételeket";
        // welcomeTitle and welcomeMessage each hold one %s near the start, and the message spans
        // four paragraphs joined with \n\n.
        welcomeTitle = "Üdvözöl a %s";
        welcomeMessage = "A %s azonosítja a bejövő hívásokat. Azokat a számokat is, amelyek nem szerepelnek telefonod névjegyzékében. A hívóazonosító felugró ablakban jelenik meg a hívások közben és után.\n\nA hívóazonosító képernyőket módosíthatod a beállítások között.\n\nA szolgáltatás használatával elfogadja a Felhasználási feltételeket és az Adatkezelési nyilatkozatot.\n\nKellemes felhasználást!";
        settingsMenu = "beállítások";
        freeCallerIdEulaText = "most ingyenes hívóazonosítót tartalmaz. A funkció azonosítja a hívókat – még a partnerlistán nem szereplőket is. A Hívóazonosító előugró ablak formájában jelenik meg a hívást követően, és teljesen az igényeire alakíthatja.\n\nA szolgáltatás használatával elfogadja a Végfelhasználói licencszerződés (EULA) feltételeit és az Adatvédelmi irányelveket (információkat tartalmaz a cookie-használatról).\n\nHa nem ért velük egyet, kérjük, kapcsolja ki a hívóazonosítót a beállításokban.";
        goToApp = "Az alkalmazáshoz";
        block = "Tiltás";
        map = "TÉRKÉP";
        like = "TETSZIK";
        unknownContactName = "Ismeretlen kapcsolat";
        editPhoneInfo = "Adj meg információkat a telefonszámhoz:";
        helpIdentifyNumber = "Segítsen másoknak azonosítani ezt a számot";
        helpConfirm = "Persze – szívesen segítek!";
        helpThanks = "Köszönjük a\u00a0segítséget!";
        businessNumber = "Szolgálati telefonszám";
        category = "Kategória";
        businessName = "Vállalkozás neve";
        submit = "MENTÉS";
        firstName = "Utónév";
        lastName = "Vezetéknév";
        streetAddress = "Cím";
        city = "Város";
        zipCode = "Irányítószám";
        fillOutPrefix = "Töltse ki az összes mezőt";
        dontShowAgain = "Ez a képernyő ne jelenjen meg többé ezzel a számmal kapcsolatban";
        okay = "Rendben";
        permissionsNeededText = "Az alkalmazás összes funkciójának használatához a következő engedélyekre van szükséged:";
        permissionsExplainedTitle = "Az engedélyekhez tartozó magyarázat";
        overlayPermissionTitle = "Felugró ablak engedélyezése";
        overlayPermissionMessage = "Az ingyenes hívóazonosító használatához engedélyeznie kell a felugró ablakokat. Az engedély megadása után nyomja meg a „vissza” gombot.";
        changesSaved = "Módosítások elmentve";
        useLocationForSearch = "Használja helyszínét a keresési eredmények javításához";
        permissionsRequiredMessage = "A hívóazonosító funkció engedélyezéséhez meg kell adni minden engedélyt. Szeretné módosítani az engedélyezési beállításokat?";
        enableMoreScreens = "Kérjük, engedélyezzen legalább még egy hívóazonosító képernyőt a funkció használatához";
        neverAskAgain = "Ne kérdezze többet";
        callBlocking = "Hívás letiltása";
        manageBlockedNumbers = "Letiltott számok kezelése";
        // manageTheNumbers and blocksForYou are fragments: the first stops before its verb and the
        // second is only a verb, so they read as a sentence only when shown together.
        manageTheNumbers = "Számok kezelése, amelyek";
        blocksForYou = "letiltja";
        blockedNumbers = "Letiltott számok";
        callLog = "Hívásnapló";
        selectCountry = "Ország kiválasztása";
        whatToBlock = "Mit tiltsak le";
        howToBlock = "Hogyan tiltsam le";
        myBlockedNumbers = "Letiltott számaim";
        hiddenNumbers = "Rejtett számok";
        internationalNumbers = "Nemzetközi számok";
        addManually = "Manuális hozzáadás";
        unknownNumberCallers = "Hívók, akik ismeretlenként jelenítik meg számukat";
        countryPrefixCallers = "Hívók, akik országhívószáma eltér a te számodtól";
        myList = "Saját listám";
        myContacts = "Partnereim";
        blockPrefix = "Előtag letiltása";
        blockPrefixText = "Letilani az ilyen kezdetű számokat:";
        enterPrefix = "Add meg az előtagot";
        filterCountryOrNumber = "Ország vagy szám szűrése";
        blockNumber = "Szám letiltása";
        enterNumber = "Add meg a számot";
        searchByCountry = "Keresés ország szerint";
        pleaseWait = "Kis türelmet...";
        blockContactsFromContacts = "Letiltani a partnerek hívásait";
        prefix = "Előtag";
        manual = "Manuális";
        contact = "Partner";

    }

}
