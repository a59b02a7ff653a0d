package app.callerid;

/**
 * Class for hungarian strings
 */
public final class HungarianStrings extends Translations.AdListener2 {

    // ==========================================================================
    // Constructors
    // ==========================================================================

    protected HungarianStrings() {

        // The superclass constructor runs first, so every assignment below replaces the value it
        // set for the same field.
        super();
        // The call and minute counters are labels that end in ": ", so a value can be appended
        // straight after them. The leading "xxx" is kept as written in every counter label.
        todayCallCount = "xxx - a mai hívások száma: ";
        weekCallCount = "xxx - az e heti hívások száma: ";
        monthCallCount = "xxx - az e havi hívások száma: ";
        todayMinutesRejected = "xxx - lebeszélt percek száma ma: ";
        weekMinutesRejected = "xxx - lebeszélt percek száma ezen a héten: ";
        monthMinutesRejected = "xxx - lebeszélt percek száma e hónapban: ";
        totalMinutesRejected = "xxx - lebeszélt percek száma összesen: ";
        // Weather labels cover a fixed set of conditions, plus weatherUnknown as the fallback
        // text.
        weatherClear = "Tiszta";
        weatherCloudy = "Felhős";
        weatherFoggy = "Ködös";
        weatherHumid = "Párás";
        weatherIcy = "Jeges";
        weatherRainy = "Esős";
        weatherSnowy = "Havas";
        weatherStormy = "Viharos";
        weatherWindy = "Szeles";
        weatherUnknown = "Ismeretlen";

        quickActionHint = "Legyintéssel vágj bele most rögtön!";
        beMoreInformed = "Légy tájékozottabb";
        featureDescription = "Egyszerűen kiismerheted magad partnereid hívásaiban. Mindehhez statisztikák és egyebek.";
        canAccessPartnerList = "Elérhetjük partnerlistádat?";
        execute = "Végrehajtani";
        whoIsCalling = "Ki hív?";
        instantInfoDescription = "Azonnali ingyenes információk a hívóról – akkor is, ha nincs a partnerlistádon.";
        canManagePartnerList = "Kezelhetjük partnerlistádat?";
        whoIsNearby = "Ki van a szomszédságban?";
        nearbyDescription = "Valós időben láthatod, ha partnereid a közelben vannak.";
        canSeeCoordinates = "Láthatjuk a koordinátáidat?";

        newCallIdFeature = "Új hívásazonosító funkció";
        tryIt = "Kipróbálom";
        noThanks = "Köszönöm, nem";
        // %s is a java.util.Formatter placeholder that must stay in the text. Formatting the
        // string with no argument throws, and formatting it without String.format leaves "%s"
        // visible.
        newFeatureDescription1 = "Az új funkcióval a(z) %s azonosíthatja a hívásokat";
        // Contains %s, so it must be passed through String.format with one argument.
        incomingIdDescription = "A %s azonosítja a bejövő hívásokat";
        allow = "Enged";
        block = "Tilt";
        fraudCall = "CSALÓ hívás";
        searchResult = "Keresési eredmény";
        unknownContact = "Ismeretlen kapcsolat";
        writeEmail = "E-mail írása";
        setReminder = "Emlékeztető beállítása";
        removeAds = "Hirdetések eltávolítása";

        connectWhatsapp = "Kapcsolódás Whatsapp-pal";
        connectSkype = "Kapcsolódás Skype-pal";

        googleSearch = "Google keresés";

        warnAboutKnown = "Ismerősök figyelmeztetése";
        alternatives = "Alternatívák";
        details = "Részletek";
        sponsored = "Szponzorált";
        install = "Telepítés";
        endCall = "HÍVÁS BEFEJEZÉSE";
        identifyContact = "Kapcsolat azonosítása";
        enterName = "Név megadása";
        cancel = "Mégse";
        reminder = "Emlékeztető";
        // Keeps "###" exactly as written, including its position before the verb.
        callBackTemplate = "### visszahívása";
        fraudWarning = "Előzze meg a csaló hívásokat!";
        // Keeps "###" and the blank line before the closing sentence. The text ends in ": " so
        // that more text can follow it directly.
        fraudShareMessage = "Szia! Szeretnélek figyelmeztetni, hogy csaló hívásokat kapok a következő számról: ### \n\nHa szeretnél figyelmeztetést kapni a nem kívánt hívásokról, a hívóazonosító megadásával töltsd le ezt az alkalmazást: ";
        // Ends in ": " so that more text can follow directly. The line breaks separate the two
        // sentences.
        shareContactMessage = "Szia! Szeretném megosztani veled ezt a kapcsolatot. A kapcsolat mentéséhez kattints a csatolmányra.\n\nIsmeretlen számok azonosításához töltsd le a CIA-t: ";
        suggestedContact = "Javasolt kapcsolat";
        undo = "Visszavon";
        numberBlocked = "A szám le van tiltva.";
        numberUnblocked = "A szám tiltása feloldva.";
        reminderSet = "Emlékeztető beállítva";
        chooseTime = "Időpont választása";
        fivemin = "5 perc";
        thirtymin = "30 perc";
        onehour = "1 óra";
        individual = "Egyéni";
        cantTalkCallBack = "Most nem beszélhetek, később visszahívom.";
        cantTalkSendSms = "Most nem beszélhetek, írjon SMS-t.";
        onTheWay = "Úton vagyok...";
        individualMessage = "Egyéni üzenet";
        sms = "SMS";
        dragLabel = "Húz";
        dismiss = "Elvet";
        learnMore = "Bővebben";
        confirmBlockContact = "Biztosan le kívánja tiltani ezt a kapcsolatot?";
        noResultsWeakCoverage = "Nincs eredmény a\u00a0gyenge hálózati lefedettség miatt.";
        personalNumber = "Személyes szám...";
        searching = "Keresés...";
        callEnded = "Hívás befejeződött";
        noAnswer = "Nincs válasz";
        other = "Egyéb";
        redial = "Újratárcsázás";
        callNow = "Hívás most!";
        save = "Mentés";
        // Keeps "##1" exactly as written.
        missedCallWithCount = "Nem fogadott hívás: ##1";
        contactSaved = "A kapcsolat mentve";
        newContact = "Új kapcsolat";
        send = "Küldés";
        foundHere = "Megtaláltam itt";
        foundAmongContacts = "Megtaláltam a\u00a0kapcsolatok között";
        ratingOptional = "Írjon értékelést (választható)";
        writeRating = "Írjon értékelést";
        ratingSent = "Minősítés elküldve";
        rateThisCompany = "Értékelje a céget";
        commonLabel = "beállítások";
        callerIdSettings = "Hívóazonosító-beállítások";
        missedCall = "Nem fogadott hívás";
        missedCallDescription = "Nem fogadott hívás utáni hívóazonosító, többféle beállítási lehetőséggel az elérhetőségek kezelésére.";
        successfulCall = "Sikeres hívás";
        // Starts in lower case with no subject, unlike its siblings, so it reads as the
        // continuation of other text.
        successfulCallDescription = "hívás utáni hívóazonosító, többféle beállítási lehetőséggel az elérhetőségek kezelésére.";
        noAnswerLabel = "Nincs válasz";
        unansweredCallDescription = "Fel nem vett hívás utáni hívóazonosító, többféle beállítási lehetőséggel az elérhetőségek kezelésére.";
        realtimeCallerId = "Valós idejű hívóazonosító";
        realtimeCallerIdDescription = "Hívók azonosítása – még a partnerlistán nem szereplőké is.";
        extras = "Extrák";
        showInContacts = "A telefonkönyvben lévő kapcsolatok hívóazonosítójának megjelenítése";
        placeRealtimeCallerId = "Valós idejű hívóazonosító elhelyezése";
        placement = "Elhelyezés";
        top = "Fent";
        middle = "Középen";
        bottom = "Lent";
        info = "Infó";
        readTerms = "Olvassa el a használati és adatvédelmi feltételeket";
        version = "Verziószám";
        currentScreen = "Aktuális képernyő";
        changesSoon = "A változások néhány percen belül lépnek érvénybe";
        note = "Megjegyzés";
        realtimeRequiresOther = "A valós idejű hívóazonosító csak legalább egy másik aktivált hívóazonosító funkcióval együtt lehet aktív.";
        unknownCall = "Ismeretlen hívó";
        unknownCallDescription = "A névjegyekben nem szereplő számról fogadott hívás utáni hívóazonosító, többféle beállítási lehetőséggel az elérhetőségek kezelésére.";
        reportProblem = "Probléma jelentése";
        freeCallerId = "Ingyenes hívóazonosító";
        // Starts in lower case, so it reads as the continuation of other text. The \n\n sequences
        // separate the paragraphs, so they must be kept.
        freeCallerIdDescription = "most ingyenes hívóazonosítót tartalmaz. A funkció azonosítja a hívókat – még a partnerlistán nem szereplőket is. A Hívóazonosító előugró ablak formájában jelenik meg a hívást követően, és teljesen az igényeire alakíthatja.\n\nA beállításokban bármikor engedélyezheti/letiltja a hívóazonosítót.\n\nOlvassa el a használati és adatvédelmi feltételeket";
        // Contains %s and must be formatted with exactly one argument.
        welcomeTo = "Üdvözöl a %s";
        // Contains one %s and uses \n\n to split the paragraphs. Any literal percent sign added
        // here would need to be written as %%.
        welcomeDescription = "A %s azonosítja a bejövő hívásokat. Azokat a számokat is, amelyek nem szerepelnek telefonod névjegyzékében. A hívóazonosító felugró ablakban jelenik meg a hívások közben és után.\n\nA hívóazonosító képernyőket módosíthatod a beállítások között.\n\nA szolgáltatás használatával elfogadja a Felhasználási feltételeket és az Adatkezelési nyilatkozatot.\n\nKellemes felhasználást!";
        settings = "beállítások";
        // Same structure as freeCallerIdDescription but with different closing paragraphs. Both
        // fields are kept, and each must stay a self-contained text.
        freeCallerIdDescription2 = "most ingyenes hívóazonosítót tartalmaz. A funkció azonosítja a hívókat – még a partnerlistán nem szereplőket is. A Hívóazonosító előugró ablak formájában jelenik meg a hívást követően, és teljesen az igényeire alakíthatja.\n\nA szolgáltatás használatával elfogadja a Végfelhasználói licencszerződés (EULA) feltételeit és az Adatvédelmi irányelveket (információkat tartalmaz a cookie-használatról).\n\nHa nem ért velük egyet, kérjük, kapcsolja ki a hívóazonosítót a beállításokban.";
        forApp = "Az alkalmazáshoz";
        blockLabel = "Tiltás";
        mapLabel = "TÉRKÉP";
        likeLabel = "TETSZIK";
        unknownContact2 = "Ismeretlen kapcsolat";
        enterInfoForNumber = "Adj meg információkat a telefonszámhoz:";
        helpIdentify = "Segítsen másoknak azonosítani ezt a számot";
        sureHappy = "Persze – szívesen segítek!";
        thanksHelp = "Köszönjük a\u00a0segítséget!";
        serviceNumber = "Szolgálati telefonszám";
        category = "Kategória";
        businessName = "Vállalkozás neve";
        saveUpper = "MENTÉS";
        firstName = "Utónév";
        lastName = "Vezetéknév";
        address = "Cím";
        city = "Város";
        postalCode = "Irányítószám";
        fillAllFields = "Töltse ki az összes mezőt";
        hideForNumber = "Ez a képernyő ne jelenjen meg többé ezzel a számmal kapcsolatban";
        ok = "Rendben";
        permissionsNeeded = "Az alkalmazás összes funkciójának használatához a következő engedélyekre van szükséged:";
        permissionsExplanation = "Az engedélyekhez tartozó magyarázat";
        allowPopup = "Felugró ablak engedélyezése";
        // The quotation marks are the Hungarian „ and ” characters, not ASCII quotes, so no
        // escaping is needed.
        popupPermissionNote = "Az ingyenes hívóazonosító használatához engedélyeznie kell a felugró ablakokat. Az engedély megadása után nyomja meg a „vissza” gombot.";
        changesSaved = "Módosítások elmentve";
        useLocation = "Használja helyszínét a keresési eredmények javításához";
        allPermissionsNeeded = "A hívóazonosító funkció engedélyezéséhez meg kell adni minden engedélyt. Szeretné módosítani az engedélyezési beállításokat?";
        enableAnotherScreen = "Kérjük, engedélyezzen legalább még egy hívóazonosító képernyőt a funkció használatához";
        dontAskAgain = "Ne kérdezze többet";
        blockCall = "Hívás letiltása";
        manageBlockedNumbers = "Letiltott számok kezelése";
        // Incomplete on its own. It is followed by blocks ("letiltja"), so the order of the phrase
        // depends on how the two are joined.
        manageNumbersThatCategory = "Számok kezelése, amelyek";
        blocks = "letiltja";
        blockedNumbers = "Letiltott számok";
        callLog = "Hívásnapló";
        selectCountry = "Ország kiválasztása";
        whatToBlock = "Mit tiltsak le";
        howToBlock = "Hogyan tiltsam le";
        myBlockedNumbers = "Letiltott számaim";
        hiddenNumbers = "Rejtett számok";
        internationalNumbers = "Nemzetközi számok";
        manualAdd = "Manuális hozzáadás";
        unknownCallers = "Hívók, akik ismeretlenként jelenítik meg számukat";
        differentCountryCode = "Hívók, akik országhívószáma eltér a te számodtól";
        myList = "Saját listám";
        partners = "Partnereim";
        blockPrefix = "Előtag letiltása";
        // Ends in ":" because the prefix is shown after it.
        blockPrefixLabel = "Letilani az ilyen kezdetű számokat:";
        enterPrefix = "Add meg az előtagot";
        filterCountryOrNumber = "Ország vagy szám szűrése";
        blockNumber = "Szám letiltása";
        enterNumber = "Add meg a számot";
        searchByCountry = "Keresés ország szerint";
        smallComplaint = "Kis türelmet...";
        blockPartnerCalls = "Letiltani a partnerek hívásait";
        prefix = "Előtag";
        manual = "Manuális";
        partner = "Partner";

    }

}
