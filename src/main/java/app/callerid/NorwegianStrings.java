/*
 * Fills in the Norwegian set of user-facing texts. The constructor assigns a Norwegian string to
 * text fields inherited from LocalizedStrings2.AdListener2, in nearly the same order and groups as
 * ItalianStrings. It also sets privacyPolicy, eula and blocked, which the Italian class leaves
 * alone. Java runs the superclass constructor first, so these assignments replace any earlier
 * values, and any field not assigned keeps what the superclass set. Being final with a protected
 * constructor, the class can only be created by code in package app.callerid.
 */
package app.callerid;

/**
 * Adds no members; every name assigned in the constructor must be a field reachable through
 * AdListener2, so a new text first needs its field declared there.
 */
public final class NorwegianStrings extends LocalizedStrings2.AdListener2 {

    /**
     * No subclass can reach this protected constructor because the class is final, so instances
     * come only from code in the same package.
     */
    protected NorwegianStrings() {
        // All seven statistic labels keep the literal token xxx and end with a colon and a space,
        // so a value appended straight after reads one space past the colon; both must survive a
        // rewording.
        callsTodayText = "Antall anrop med xxx i dag: ";
        callsWeekText = "Antall anrop med xxx denne uken: ";
        callsMonthText = "Antall anrop med xxx denne måneden: ";
        minutesTodayText = "Minutter på telefonen med xxx i dag: ";
        minutesWeekText = "Minutter på telefonen med xxx denne uken: ";
        minutesMonthText = "Minutter på telefonen med xxx denne måneden: ";
        minutesTotalText = "Minutter på telefonen med xxx totalt: ";
        // Weather labels here are nouns rather than adjectives; clear takes two words, and unknown
        // is the only entry that is not a weather condition.
        clear = "Skyfri himmel";
        cloudy = "Overskyet";
        foggy = "Tåke";
        hazy = "Dis";
        icy = "Frost";
        rainy = "Regn";
        snowy = "Snø";
        stormy = "Storm";
        windy = "Vind";
        unknown = "Ukjent";
        swipeToStart = "Sveip for å starte med en gang!";
        beMoreInformed = "Få mer informasjon";
        beMoreInformedText = "Du kan lett se informasjon om anrop til kontaktene dine, samt statistikk med mer.";
        contactsAccessQuestion = "Kan vi få tilgang til kontaktene dine?";
        proceed = "Fortsett";
        whoIsCalling = "Hvem ringer?";
        // Uses a typographic en dash surrounded by spaces, not a hyphen; the same style appears in
        // several longer texts below.
        whoIsCallingText = "Få gratis informasjon øyeblikkelig om hvem som ringer deg – også om ringeren ikke er en av kontaktene dine.";
        manageCallsQuestion = "Kan vi administrere anrop?";
        whoIsInVicinity = "Hvem er i nærheten?";
        vicinityText = "Se i sanntid om kontaktene dine er i nærheten.";
        locationQuestion = "Kan vi se plasseringen din?";
        newCallerIdFeature = "Ny Caller ID-funksjon";
        tryCallerId = "Prøv Caller ID";
        noThanks = "Nei takk";
        // Each of these two sentences keeps exactly one %s token, placed where Norwegian word
        // order puts the subject of the sentence.
        newFeatureAllows = "Ny funksjon lar %s identifisere personene som ringer for deg";
        willIdentifyCalls = "%s identifiserer anrop for deg";
        allow = "Tillat";
        deny = "Nekt";
        // Only the first word is in capitals, so this label mixes cases within one string, unlike
        // endCall, which is fully upper case.
        spamCallerLabel = "UØNSKET anrop";
        searchResultLabel = "Søkeresultat";
        unknownContactLabel = "Ukjent kontakt";
        writeEmail = "Skriv en e-post";
        setReminder = "Angi påminnelse";
        getRidOfAds = "Kvitt deg med annonser";
        contactWhatsapp = "Kontakt via Whatsapp";
        contactSkype = "Kontakt via Skype";
        searchGoogle = "Søk på Google";
        warnFriends = "Advar vennene dine";
        alternatives = "Alternativer";
        details = "Detaljer";
        sponsored = "Sponset";
        install = "Installer";
        endCall = "AVSLUTT SAMTALE";
        identifyContact = "Identifiser kontakt";
        enterName = "Oppgi navn";
        cancelLabel = "Avbryt";
        reminderLabel = "Påminnelse";
        // The ### token stays at the end, after the verb phrase Ring opp, so the sentence is still
        // built around it.
        callBackTemplate = "Ring opp ###";
        avoidSpamCallsTitle = "Unngå uønskede anrop";
        // The \n\n pair opens a blank line after the sentence holding ###, and the trailing colon
        // and space keep appended text on the last line.
        spamAlertMessageTemplate = "Hei. Jeg vil bare informere deg om at jeg mottar uønskede anrop fra dette nummeret: ###\n\nHvis du vil motta selgervarsler, kan du laste ned denne appen med anrop-ID: ";
        // Ends with a colon and no space, unlike the spam alert above, so appended text would
        // touch the colon directly.
        shareContactMessage = "Hei. Jeg vil dele denne kontakten med deg. Klikk på vedlegget for å lagre kontakten.\n\nLast ned CIA for å identifisere ukjente nummer:";
        contactSuggestion = "Kontaktforslag";
        undo = "Angre";
        numberBlockedToast = "Nummeret er blokkert";
        numberUnblockedToast = "Nummer-blokkeringen er opphevet";
        reminderSetToast = "Påminnelsen er aktivert";
        pickTime = "Velg et tidspunkt";
        fiveMinutes = "5 minutter";
        thirtyMinutes = "30 minutter";
        oneHour = "1 time";
        customTime = "Egendefinert tidspunkt";
        cantTalkCallLater = "Kan ikke snakke nå. Jeg ringer deg tilbake senere";
        cantTalkText = "Kan ikke snakke nå, send meg en melding";
        onMyWay = "På vei";
        customMessage = "Egendefinert melding";
        sms = "SMS";
        drag = "Dra";
        dismiss = "Avvis";
        readMore = "Les mer";
        blockContactConfirm = "Er du sikker på at du vil blokkere denne kontakten?";
        noNetworkResults = "Beklager, på grunn av dårlig nettverksdekning fant vi ingen resultater.";
        // Uses the single ellipsis character with a space before it, as searching and pleaseWait
        // do, instead of three dots.
        privateNumber = "Privat nummer …";
        searching = "Søker …";
        callComplete = "Anrop fullført";
        noAnswer = "Ingen svar";
        other = "Annen";
        redial = "Ring opp";
        callNow = "Ring nå";
        save = "Lagre";
        // Its only token is ##1, the same token the Italian missedCall keeps; the two translations
        // must use the same token.
        missedCall = "Tapt anrop på: ##1";
        contactSaved = "Kontakt lagret";
        newContact = "Ny kontakt";
        send = "Send";
        foundIn = "Funnet i";
        foundInContacts = "Funnet i kontakter";
        writeReviewOptional = "Skriv en vurdering (valgfritt)";
        writeReview = "Skriv en vurdering";
        ratingSent = "Vurdering sendt";
        rateCompany = "Vurder selskapet";
        // Same lowercase text as settingsMenu below, though the two fields are assigned on their
        // own.
        settingsLabel = "innstillinger";
        callerIdSettingsTitle = "Anropsinnstillinger";
        missedCallTitle = "Tapt anrop";
        missedCallCallerIdText = "Anrops-ID etter et tapt anrop med flere alternativer for å behandle kontaktinformasjonen.";
        completedCall = "Fullført anrop";
        completedCallText = "Anrops-ID etter en samtale er fullført med flere alternativer for å behandle kontaktinformasjonen.";
        // Same text as noAnswer above; they are separate fields, so editing one does not change
        // the other.
        noAnswerLabel = "Ingen svar";
        noAnswerText = "Anrops-ID etter et ubesvart anrop med flere alternativer for å behandle kontaktinformasjonen.";
        realTimeCallerId = "Anrops-ID i sanntid";
        realTimeCallerIdText = "Identifiser innkommende anrop – også de som ikke er i kontaktlisten.";
        extras = "Tilleggsfunksjoner";
        showCallerIdForContacts = "Vis anrops-ID for kontakter i telefonboken";
        realTimeCallerIdPlacement = "Plassering av anrops-ID i sanntid";
        placement  ="Plassering";
        top = "Topp";
        centerLabel = "Midten";
        bottomLabel = "Bunn";
        about = "Om";
        usageAndPrivacyTerms = "Les bruker- og personvilkår";
        version = "Versjon";
        currentScreen = "Gjeldende skjermbilde";
        changesDelayNote = "Endringene trer i kraft om et par minutter";
        pleaseNote = "Vær oppmerksom på";
        realTimeCallerIdRequirement = "Anrops-ID i sanntid kan  kun aktiveres dersom minst én annen anrops-ID-funksjon er aktivert.";
        unknownCaller = "Ukjent anrop";
        unknownCallerText = "Anrops-ID etter anrop fra nummer som ikke er i kontaktlisten din, med flere alternativer for å behandle kontaktinformasjonen.";
        reportIssue = "Rapporter problem";
        freeCallerId = "Gratis anrops-ID";
        // Opens in lowercase with a verb and no subject, so it continues something shown before
        // it; of its three \n\n-separated paragraphs, the last repeats usageAndPrivacyTerms word
        // for word.
        freeCallerIdAnnouncement = "har nå gratis anrops-ID. Den identifiserer anrop for deg – også de som ikke er i kontaktlisten. Anrops-ID vises som et sprettoppvindu etter anrop og kan justeres etter egne preferanser.\n\nAktiver/deaktiver anrops-ID i innstillinger når som helst.\n\nLes bruker- og personvilkår";
        welcomeTitle = "Velkommen til %s";
        // Starts with a single %s as the subject and ends with three paragraphs split by \n\n,
        // matching welcomeTitle, which also takes one %s.
        welcomeMessage = "%s identifiserer anrop for deg – selv de du ikke har i kontaktlisten din. Du får opp en boks med anrops-ID under og etter anrop.\n\nDu kan endre anrops-ID-skjermen slik du vil ha den under innstillinger.\n\nVed å bruke denne tjenesten godtar du lisensavtalen for sluttbrukere og personvernet.\n\nKos deg!";
        settingsMenu = "innstillinger";
        // These three fields are set only in this class, not in ItalianStrings, so in Norwegian
        // they override the superclass values while Italian keeps the inherited ones.
        privacyPolicy = "Personvern";
        eula = "EULA";
        block = "Blokker";
        blocked = "Blokkert";
        map = "Kart";
        like = "Lik";
        unknownContactName = "Ukjent kontakt";
        editPhoneInfo = "Rediger informasjon for telefonnummer:";
        helpIdentifyNumber = "Hjelp andre å identifisere dette nummeret";
        helpConfirm = "Absolutt – jeg hjelper gjerne!";
        helpThanks = "Takk for hjelpen!";
        businessNumber = "Bedriftsnummer";
        category = "Kategori";
        businessName = "Bedriftsnavn";
        submit = "Send inn";
        firstName = "Fornavn";
        lastName = "Etternavn";
        streetAddress = "Adresse";
        zipCode = "Postnummer";
        city = "Sted";
        fillOutPrefix = "Fyll ut";
        dontShowAgain = "Ikke vis skjermbildet for dette nummeret igjen";
        // Repeats the opening of freeCallerIdAnnouncement in slightly different wording, then adds
        // an acceptance paragraph and a final note on turning the feature off.
        freeCallerIdEulaText = "har nå gratis anrops-ID. Den vil identifisere anrop for deg – også de som ikke er i kontaktlisten. Anrops-ID vil vises som et sprettoppvindu etter anropet og kan justeres etter egne preferanser.\n\nVed å bruke denne tjenesten godtar du EULA og personvernserklæringen (inkluderer informasjon om cookies).\n\nHvis du er uenig kan du deaktivere anrops-ID under innstillinger.";
        goToApp = "Gå til appen";
        okay = "OK";
        permissionsNeededText = "For å kunne bruke alle appens funksjoner, trenger vi følgende tillatelser:";
        permissionsExplainedTitle = "Forklaring på tillatelser";
        overlayPermissionTitle = "Tillatelse for overlegg";
        overlayPermissionMessage = "For å bruke gratisfunksjonen anrops-ID trenger vi overleggtillatelse. Etter aktivering, er det bare å trykke på tilbake.";
        changesSaved = "Endringer lagret";
        useLocationForSearch = "Bruk posisjonen din til å forbedre resultater";
        permissionsRequiredMessage = "For å aktivere Caller ID-funksjoner, må alle tillatelser være gitt. Vil du endre tillatelseinnstillingene?";
        enableMoreScreens = "Aktiver minst én eller flere Caller ID-skjermer for å bruke denne funksjonen";
        neverAskAgain = "Ikke spør igjen";
        callBlocking = "Anropsblokkering";
        manageBlockedNumbers = "Administrer blokkerte nummer";
        // manageTheNumbers and blocksForYou form one phrase split at its verb, so their wording
        // has to be changed together.
        manageTheNumbers = "Administrer numrene som";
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
        unknownNumberCallers = "Personer som viser numrene sine som ukjente";
        countryPrefixCallers = "Personer med landskoder ulikt ditt eget";
        myList = "Min liste";
        myContacts = "Mine kontakter";
        blockPrefix = "Blokker områdekode";
        blockPrefixText = "Blokker nummer som starter med:";
        enterPrefix = "Angi områdekode";
        filterCountryOrNumber = "Filtrer etter land eller nummer";
        blockNumber = "Blokker nummer";
        enterNumber = "Skriv inn nummer";
        searchByCountry = "Søk etter land";
        pleaseWait = "Vennligst vent …";
        blockContactsFromContacts = "Blokker anrop fra kontakter";
        prefix = "Områdekode";
        manual = "Manuelt";
        // Last assignment; the order differs a little from ItalianStrings, where
        // freeCallerIdEulaText, goToApp and okay sit elsewhere, but each field is still set only
        // once in this constructor.
        contact = "Kontakt";
    }
}
