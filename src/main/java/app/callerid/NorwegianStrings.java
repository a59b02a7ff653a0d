package app.callerid;

/**
 * Norwegian version of the same table; it has to keep the same markers ("xxx", "###", "##1", "%s")
 * in the same fields as the other languages.
 */
public final class NorwegianStrings extends LocalizedStrings2.AdListener2 {

    /**
     * Assigns the inherited fields; privacy, eula and blocked are set here as well, and any field
     * not assigned keeps the value it had in Localization.AdListener2.
     */
    protected NorwegianStrings() {
        // "xxx" is replaced with the contact's name, and the trailing ": " keeps the appended
        // count apart from the label.
        callsTodayPrefix = "Antall anrop med xxx i dag: ";
        callsWeekPrefix = "Antall anrop med xxx denne uken: ";
        callsMonthPrefix = "Antall anrop med xxx denne måneden: ";
        minutesTodayPrefix = "Minutter på telefonen med xxx i dag: ";
        minutesWeekPrefix = "Minutter på telefonen med xxx denne uken: ";
        minutesMonthPrefix = "Minutter på telefonen med xxx denne måneden: ";
        minutesTotalPrefix = "Minutter på telefonen med xxx totalt: ";
        weatherClear = "Skyfri himmel";
        weatherCloudy = "Overskyet";
        weatherFog = "Tåke";
        weatherHaze = "Dis";
        weatherFrost = "Frost";
        weatherRain = "Regn";
        weatherSnow = "Snø";
        weatherStorm = "Storm";
        weatherWind = "Vind";
        weatherUnknown = "Ukjent";
        swipeToStart = "Sveip for å starte med en gang!";
        getMoreInfo = "Få mer informasjon";
        onboardingDescription = "Du kan lett se informasjon om anrop til kontaktene dine, samt statistikk med mer.";
        onboardingContactsQuestion = "Kan vi få tilgang til kontaktene dine?";
        proceed = "Fortsett";
        whoIsCalling = "Hvem ringer?";
        whoIsCallingDescription = "Få gratis informasjon øyeblikkelig om hvem som ringer deg – også om ringeren ikke er en av kontaktene dine.";
        callManagementQuestion = "Kan vi administrere anrop?";
        nearbyTitle = "Hvem er i nærheten?";
        nearbyDescription = "Se i sanntid om kontaktene dine er i nærheten.";
        locationQuestion = "Kan vi se plasseringen din?";
        newCallerIdFeatureTitle = "Ny Caller ID-funksjon";
        callerIdTitle = "Prøv Caller ID";
        noThanks = "Nei takk";
        // The single "%s" takes one format argument; a second slot here would need a second
        // argument from the caller.
        newFeatureDescription = "Ny funksjon lar %s identifisere personene som ringer for deg";
        callerIdIdentifiesCalls = "%s identifiserer anrop for deg";
        allow = "Tillat";
        deny = "Nekt";
        unwantedCall = "UØNSKET anrop";
        searchResult = "Søkeresultat";
        unknownContact = "Ukjent kontakt";
        writeEmail = "Skriv en e-post";
        setReminder = "Angi påminnelse";
        removeAds = "Kvitt deg med annonser";
        contactViaWhatsapp = "Kontakt via Whatsapp";
        contactViaSkype = "Kontakt via Skype";
        searchOnGoogle = "Søk på Google";
        alertFriends = "Advar vennene dine";
        alternatives = "Alternativer";
        details = "Detaljer";
        sponsored = "Sponset";
        install = "Installer";
        endCall = "AVSLUTT SAMTALE";
        identifyContact = "Identifiser kontakt";
        enterName = "Oppgi navn";
        cancel = "Avbryt";
        reminder = "Påminnelse";
        // "###" is where the phone number is inserted before display.
        callBack = "Ring opp ###";
        avoidUnwantedCalls = "Unngå uønskede anrop";
        // Sent out as a message; the download link is appended after the final ": " and "###"
        // becomes the reported number.
        spamMessageText = "Hei. Jeg vil bare informere deg om at jeg mottar uønskede anrop fra dette nummeret: ###\n\nHvis du vil motta selgervarsler, kan du laste ned denne appen med anrop-ID: ";
        shareContactText = "Hei. Jeg vil dele denne kontakten med deg. Klikk på vedlegget for å lagre kontakten.\n\nLast ned CIA for å identifisere ukjente nummer:";
        contactSuggestion = "Kontaktforslag";
        undo = "Angre";
        numberBlocked = "Nummeret er blokkert";
        numberUnblocked = "Nummer-blokkeringen er opphevet";
        reminderSet = "Påminnelsen er aktivert";
        chooseTime = "Velg et tidspunkt";
        fiveMinutes = "0,003472222";
        thirtyMinutes = "30 minutter";
        oneHour = "1 time";
        customTime = "Egendefinert tidspunkt";
        cannotTalkCallLater = "Kan ikke snakke nå. Jeg ringer deg tilbake senere";
        cannotTalkMessageMe = "Kan ikke snakke nå, send meg en melding";
        onMyWay = "På vei";
        customMessage = "Egendefinert melding";
        sms = "SMS";
        drag = "Dra";
        ignore = "Avvis";
        readMore = "Les mer";
        confirmBlockContact = "Er du sikker på at du vil blokkere denne kontakten?";
        noResultsNetwork = "Beklager, på grunn av dårlig nettverksdekning fant vi ingen resultater.";
        privateNumber = "Privat nummer …";
        searching = "Søker …";
        callCompleted = "Anrop fullført";
        noAnswer = "Ingen svar";
        other = "Annen";
        callBackShort = "Ring opp";
        callNow = "Ring nå";
        save = "Lagre";
        // "##1" is replaced with the time of the missed call, so it must stay unchanged.
        missedCallAt = "Tapt anrop på: ##1";
        contactSaved = "Kontakt lagret";
        newContact = "Ny kontakt";
        send = "Send";
        foundOn = "Funnet i";
        foundInContacts = "Funnet i kontakter";
        writeReviewOptional = "Skriv en vurdering (valgfritt)";
        writeReview = "Skriv en vurdering";
        voteSent = "Vurdering sendt";
        rateCompany = "Vurder selskapet";
        settingsTitle = "innstillinger";
        callerIdSettings = "Anropsinnstillinger";
        missedCall = "Tapt anrop";
        missedCallDescription = "Anrops-ID etter et tapt anrop med flere alternativer for å behandle kontaktinformasjonen.";
        callEnded = "Fullført anrop";
        callEndedDescription = "Anrops-ID etter en samtale er fullført med flere alternativer for å behandle kontaktinformasjonen.";
        noAnswerTitle = "Ingen svar";
        unansweredCallDescription = "Anrops-ID etter et ubesvart anrop med flere alternativer for å behandle kontaktinformasjonen.";
        realtimeCallerId = "Anrops-ID i sanntid";
        realtimeCallerIdDescription = "Identifiser innkommende anrop – også de som ikke er i kontaktlisten.";
        otherTitle = "Tilleggsfunksjoner";
        showCallerIdForContacts = "Vis anrops-ID for kontakter i telefonboken";
        realtimeCallerIdPosition = "Plassering av anrops-ID i sanntid";
        // Odd spacing around "=" has no effect; the value is just "Plassering".
        position  ="Plassering";
        top = "Topp";
        center = "Midten";
        bottom = "Bunn";
        about = "Om";
        readTermsAndPrivacy = "Les bruker- og personvilkår";
        version = "Versjon";
        currentScreen = "Gjeldende skjermbilde";
        changesTakeEffect = "Endringene trer i kraft om et par minutter";
        attention = "Vær oppmerksom på";
        realtimeRequiresOther = "Anrops-ID i sanntid kan  kun aktiveres dersom minst én annen anrops-ID-funksjon er aktivert.";
        unknownCaller = "Ukjent anrop";
        callerIdAfterNonContactCall = "Anrops-ID etter anrop fra nummer som ikke er i kontaktlisten din, med flere alternativer for å behandle kontaktinformasjonen.";
        reportProblem = "Rapporter problem";
        freeCallerId = "Gratis anrops-ID";
        // Follows the app name, so it begins in lowercase; its last line is the terms link text
        // and matches readTermsAndPrivacy.
        freeCallerIdDescription = "har nå gratis anrops-ID. Den identifiserer anrop for deg – også de som ikke er i kontaktlisten. Anrops-ID vises som et sprettoppvindu etter anrop og kan justeres etter egne preferanser.\n\nAktiver/deaktiver anrops-ID i innstillinger når som helst.\n\nLes bruker- og personvilkår";
        welcomeTo = "Velkommen til %s";
        // "%s" is the only format slot, so a literal percent sign added here would have to be
        // written as "%%".
        callerIdIntroDescription = "%s identifiserer anrop for deg – selv de du ikke har i kontaktlisten din. Du får opp en boks med anrops-ID under og etter anrop.\n\nDu kan endre anrops-ID-skjermen slik du vil ha den under innstillinger.\n\nVed å bruke denne tjenesten godtar du lisensavtalen for sluttbrukere og personvernet.\n\nKos deg!";
        settings = "innstillinger";
        privacy = "Personvern";
        eula = "EULA";
        block = "Blokker";
        blocked = "Blokkert";
        map = "Kart";
        like = "Lik";
        unknownContactLabel = "Ukjent kontakt";
        editPhoneNumberInfo = "Rediger informasjon for telefonnummer:";
        helpIdentifyNumber = "Hjelp andre å identifisere dette nummeret";
        helpYesContribute = "Absolutt – jeg hjelper gjerne!";
        thanksForHelp = "Takk for hjelpen!";
        businessNumber = "Bedriftsnummer";
        category = "Kategori";
        businessName = "Bedriftsnavn";
        submit = "Send inn";
        firstName = "Fornavn";
        lastName = "Etternavn";
        address = "Adresse";
        postalCode = "Postnummer";
        city = "Sted";
        fillAllFields = "Fyll ut";
        dontShowForNumber = "Ikke vis skjermbildet for dette nummeret igjen";
        // Also shown after the app name; the last sentence tells users how to opt out and has to
        // keep naming the settings screen.
        freeCallerIdDisclaimer = "har nå gratis anrops-ID. Den vil identifisere anrop for deg – også de som ikke er i kontaktlisten. Anrops-ID vil vises som et sprettoppvindu etter anropet og kan justeres etter egne preferanser.\n\nVed å bruke denne tjenesten godtar du EULA og personvernserklæringen (inkluderer informasjon om cookies).\n\nHvis du er uenig kan du deaktivere anrops-ID under innstillinger.";
        goToApp = "Gå til appen";
        ok = "OK";
        permissionsNeeded = "For å kunne bruke alle appens funksjoner, trenger vi følgende tillatelser:";
        permissionExplanation = "Forklaring på tillatelser";
        overlayPermission = "Tillatelse for overlegg";
        overlayPermissionDescription = "For å bruke gratisfunksjonen anrops-ID trenger vi overleggtillatelse. Etter aktivering, er det bare å trykke på tilbake.";
        changesSaved = "Endringer lagret";
        useLocationForSearch = "Bruk posisjonen din til å forbedre resultater";
        allPermissionsRequired = "For å aktivere Caller ID-funksjoner, må alle tillatelser være gitt. Vil du endre tillatelseinnstillingene?";
        enableAtLeastOneScreen = "Aktiver minst én eller flere Caller ID-skjermer for å bruke denne funksjonen";
        dontAskAgain = "Ikke spør igjen";
        callBlocking = "Anropsblokkering";
        manageBlockedNumbers = "Administrer blokkerte nummer";
        // Shown before the app name, with blocksForYou after it, so the two read as one phrase
        // around the name.
        manageNumbersThat = "Administrer numrene som";
        blocksForYou = "blokkerer for deg";
        blockedNumbers = "Blokkerte nummer";
        callLog = "Anropslogg";
        selectCountry = "Velg land";
        whatToBlock = "Hva skal blokkeres";
        howToBlock = "Slik blokkerer du";
        myBlockedNumbers = "Mine blokkerte nummer";
        hiddenNumbers = "Skjulte nummer";
        internationalNumbers = "Internasjonale nummer";
        addManually = "Legg til manuelt";
        callersShowUnknown = "Personer som viser numrene sine som ukjente";
        callersDifferentCountryCode = "Personer med landskoder ulikt ditt eget";
        myList = "Min liste";
        myContacts = "Mine kontakter";
        blockAreaCode = "Blokker områdekode";
        blockNumbersStartingWith = "Blokker nummer som starter med:";
        enterAreaCode = "Angi områdekode";
        filterCountryOrNumber = "Filtrer etter land eller nummer";
        blockNumber = "Blokker nummer";
        enterNumber = "Skriv inn nummer";
        searchByCountry = "Søk etter land";
        pleaseWait = "Vennligst vent …";
        blockCallsFromContacts = "Blokker anrop fra kontakter";
        prefix = "Områdekode";
        manual = "Manuelt";
        contact = "Kontakt";
    }
}
