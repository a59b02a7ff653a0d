package app.callerid;

/**
 * Italian text for every user-facing string; each field is inherited from Localization.AdListener2
 * and assigned once, here in the constructor, so a field not set here keeps whatever value the
 * parent gives it.
 */
public final class ItalianStrings extends LocalizedStrings2.AdListener2 {

    /**
     * Protected, so this table is created through the localization code in this package (or a
     * subclass) and never directly by screens.
     */
    protected ItalianStrings() {

        // The literal "xxx" is a placeholder that is replaced with the contact's name at display
        // time, so it has to stay exactly as written in every translation; the text ends with ": "
        // because the count is appended right after it.
        callsTodayPrefix = "Numero di chiamate con xxx oggi: ";
        callsWeekPrefix = "Numero di chiamate con xxx nella settimana in corso: ";
        callsMonthPrefix = "Numero di chiamate con xxx nel mese in corso: ";
        minutesTodayPrefix = "Minuti di conversazione con xxx oggi: ";
        minutesWeekPrefix = "Minuti di conversazione con xxx nella settimana in corso: ";
        minutesMonthPrefix = "Minuti di conversazione con xxx nel mese in corso: ";
        minutesTotalPrefix = "Minuti di conversazione con xxx totali: ";
        weatherClear = "Sereno";
        weatherCloudy = "Nuvoloso";
        weatherFog = "Fosco";
        weatherHaze = "Annebbiato";
        weatherFrost = "Ghiacciato";
        weatherRain = "Piovoso";
        weatherSnow = "Innevato";
        weatherStorm = "Tempestoso";
        weatherWind = "Ventoso";
        weatherUnknown = "Sconosciuto";
        swipeToStart = "Scorri per iniziare subito!";
        getMoreInfo = "Ricevi più informazioni";
        onboardingDescription = "Visualizza facilmente le informazioni sulle chiamate dei tuoi contatti. Inoltre guarda le statistiche e tanto altro.";
        onboardingContactsQuestion = "Possiamo accedere ai tuoi contatti?";
        proceed = "Procedi";
        whoIsCalling = "Chi sta chiamando?";
        whoIsCallingDescription = "Ottieni istantaneamente informazioni su chi ti sta chiamando, anche se chi chiama non è tra i contatti.";
        callManagementQuestion = "Possiamo gestire le chiamate?";
        nearbyTitle = "Chi si trova nelle vicinanze?";
        nearbyDescription = "Guarda in tempo reale se i tuoi contatti si trovano nelle vicinanze.";
        locationQuestion = "Possiamo vedere la tua posizione?";
        newCallerIdFeatureTitle = "Nuova funzione di Identificazione chiamata";
        callerIdTitle = "Identificazione chiamata";
        noThanks = "No, grazie";
        // "%s" is a java.util.Formatter argument slot, most likely filled with the app name;
        // adding or removing a slot makes String.format fail or drop text when it is called with
        // one argument.
        newFeatureDescription = "La nuova funzione consente a %s di identificare le tue chiamate";
        callerIdIdentifiesCalls = "%s identificherà le chiamate per te";
        allow = "Consenti";
        deny = "Rifiuta";
        unwantedCall = "Chiamata indesiderata";
        searchResult = "Risultato ricerca";
        unknownContact = "Contatto sconosciuto";
        writeEmail = "Scrivi un'e-mail";
        setReminder = "Imposta un promemoria";
        removeAds = "Elimina la pubblicità";
        contactViaWhatsapp = "Contatta con Whatsapp";
        contactViaSkype = "Contatta con Skype";
        searchOnGoogle = "Cerca su Google";
        alertFriends = "Avvisa i tuoi amici";
        alternatives = "Alternative";
        details = "Dettagli";
        sponsored = "Sponsorizzato";
        install = "Installa";
        endCall = "TERMINA CHIAMATA";
        identifyContact = "Identifica contatto";
        enterName = "Inserisci nome";
        cancel = "Annulla";
        reminder = "Promemoria";
        // "###" marks where the phone number goes; it is a different marker from "xxx" and "%s",
        // so each string must keep the marker its own caller looks for.
        callBack = "Richiama ###";
        avoidUnwantedCalls = "Evita le chiamate indesiderate";
        // Sent to other people and followed directly by the download link, which is why it ends
        // with a space after the colon; "###" is replaced with the number that is being reported.
        spamMessageText = "Ciao, volevo solo avvisarti che sto ricevendo chiamate indesiderate da questo numero: ###\n\nSe vuoi ricevere notifiche relative allo spam, scarica questa app con ID chiamante: ";
        shareContactText = "Ciao, voglio condividere con te questo contatto. Clicca sull'allegato per salvare il contatto.\n\nScarica CIA per identificare i numeri sconosciuti:";
        contactSuggestion = "Suggerimento contatto";
        undo = "Annulla";
        numberBlocked = "Numero bloccato";
        numberUnblocked = "Numero sbloccato";
        reminderSet = "Promemoria impostato";
        chooseTime = "Scegli un orario";
        fiveMinutes = "5 minuti";
        thirtyMinutes = "30 minuti";
        oneHour = "1 ora";
        customTime = "Orario personalizzato";
        cannotTalkCallLater = "In questo momento non posso parlare, ti chiamo più tardi";
        cannotTalkMessageMe = "In questo momento non posso parlare, mandami un messaggio";
        onMyWay = "Sto arrivando...";
        customMessage = "Messaggio personalizzato";
        sms = "SMS";
        drag = "Trascina";
        ignore = "Ignora";
        readMore = "Leggi di più";
        confirmBlockContact = "Sei sicuro/a di voler bloccare questo contatto?";
        noResultsNetwork = "Non ci sono risultati a causa della copertura di rete insufficiente.";
        privateNumber = "Numero privato...";
        searching = "Ricerca...";
        callCompleted = "Chiamata completata";
        noAnswer = "Nessuna risposta";
        other = "Altro";
        callBackShort = "Richiama";
        callNow = "Chiama adesso!";
        save = "Salva";
        // "##1" is yet another marker, replaced with the time of the missed call; the "1" is part
        // of the marker.
        missedCallAt = "Chiamata persa alle: ##1";
        contactSaved = "Contatto salvato";
        newContact = "Nuovo contatto";
        send = "Invia";
        foundOn = "Trovato su";
        foundInContacts = "Trovato nei contatti";
        writeReviewOptional = "Scrivi una recensione (opzionale)";
        writeReview = "Scrivi una recensione";
        voteSent = "Voto inviato";
        rateCompany = "Valuta questa azienda";
        // Lowercase on purpose, like "settings" below; both have to match how they are placed
        // inside a sentence or title.
        settingsTitle = "impostazioni";
        callerIdSettings = "Impostazioni ID Chiamante";
        missedCall = "Chiamata persa";
        missedCallDescription = "ID Chiamante dopo una chiamata persa, con opzioni multiple per gestire le informazioni del contatto.";
        callEnded = "Chiamata ultimata";
        callEndedDescription = "ID Chiamante a chiamata ultimata, con opzioni multiple per gestire le informazioni del contatto.";
        noAnswerTitle = "Nessuna risposta";
        unansweredCallDescription = "ID Chiamante dopo una chiamata persa, con opzioni multiple per gestire le informazioni del contatto.";
        realtimeCallerId = "ID Chiamante in tempo reale";
        realtimeCallerIdDescription = "Identifica chi ti chiama, anche coloro che non sono presenti nella tua lista contatti.";
        otherTitle = "Altro";
        showCallerIdForContacts = "Mostra l'ID Chiamante per i contatti in rubrica";
        realtimeCallerIdPosition = "Posizione dell'ID Chiamante in tempo reale";
        position = "Posizione";
        top = "In alto";
        center = "Al centro";
        bottom = "In basso";
        about = "Informazioni";
        readTermsAndPrivacy = "Leggi i Termini d'utilizzo e le norme sulla privacy";
        version = "Versione";
        currentScreen = "Schermata corrente";
        changesTakeEffect = "Le modifiche saranno effettive fra qualche minuto";
        attention = "Attenzione";
        realtimeRequiresOther = "L'ID Chiamante in tempo reale funzionerà soltanto se sarà stata attivata almeno un'altra funzionalità relativa all'ID Chiamante.";
        unknownCaller = "Chiamante sconosciuto";
        callerIdAfterNonContactCall = "ID Chiamante dopo una chiamata non proveniente da un contatto nella tua lista, con opzioni multiple per gestire le informazioni di contatto.";
        reportProblem = "Segnala problema";
        freeCallerId = "Free Caller ID";
        // Shown after the app name, which is why it starts in lowercase in the middle of a
        // sentence; the final line is the link text for the terms and has to match
        // readTermsAndPrivacy.
        freeCallerIdDescription = "ora offre in modo gratuito la visualizzazione dell'ID Chiamante. Riuscirà ad identificare chi ti chiama, anche se non presente nella tua lista contatti. Caller ID mostrerà un pop-up dopo le chiamate, completamente personalizzabile secondo le tue esigenze.\n\nIn qualsiasi momento potrai abilitare/disabilitare Caller ID nelle impostazioni.\n\nLeggi i Termini d'utilizzo e le norme sulla privacy";
        welcomeTo = "Benvenuto/a su %s";
        callerIdIntroDescription = "%s identifica chi ti chiama, anche se non è presente nella rubrica dei tuoi contatti. L'identità del chiamante comparirà come un pop-up durante e dopo le chiamate.\n\nPuoi modificare le schermate sull'identità del chiamante in base alle tue preferenze dalle impostazioni.\n\nUtilizzando questo servizio, accetti EULA e Informativa sulla privacy.\n\nBuon utilizzo!";
        settings = "impostazioni";
        // Also shown after the app name; this one replaces the opt-in wording with an opt-out
        // notice, so the last sentence has to keep pointing to the settings switch.
        freeCallerIdDisclaimer = "ora offre in modo gratuito la visualizzazione dell'ID Chiamante. Riuscirà ad identificare chi ti chiama, anche se non presente nella tua lista contatti. Caller ID mostrerà un pop-up dopo le chiamate, completamente personalizzabile secondo le tue esigenze.\n\nUtilizzando questo servizio dichiari di accettare l'EULA e l'Informativa sulla privacy (prevede informazioni sui cookie).\n\nSe non intendi accettare, disattiva Caller ID nelle impostazioni.";
        goToApp = "Vai all'app";
        block = "Blocca";
        map = "MAPPA";
        like = "MI PIACE";
        unknownContactLabel = "Contatto sconosciuto";
        // Extra space before the value does nothing, since Java ignores whitespace between tokens.
        editPhoneNumberInfo =  "Modifica informazioni del numero telefonico:";
        helpIdentifyNumber = "Aiuta gli altri ad identificare questo numero";
        helpYesContribute = "Certamente: vorrei dare il mio contribuito!";
        thanksForHelp = "Grazie per il tuo aiuto!";
        businessNumber = "Numero aziendale";
        category = "Categoria";
        businessName = "Nome aziendale";
        submit = "SALVA";
        firstName = "Nome";
        lastName = "Cognome";
        address = "Indirizzo";
        postalCode = "Codice postale";
        city = "Città";
        fillAllFields = "Compila tutti i campi";
        dontShowForNumber = "Non mostrare più questa schermata per questo numero";
        ok = "OK";
        permissionsNeeded = "Per utilizzare tutte le funzionalità dell'app sono necessari i seguenti permessi:";
        permissionExplanation = "Spiegazione permessi";
        overlayPermission = "Permesso 'overlay'";
        overlayPermissionDescription = "Per utilizzare la funzionalità gratuita di ID chiamante, dobbiamo chiederti il permesso 'overlay'. Dopo aver abilitato il permesso devi semplicemente premere indietro.";
        changesSaved = "Modifiche salvate";
        useLocationForSearch = "Utilizza la tua posizione per migliorare i risultati della ricerca";
        allPermissionsRequired = "Per abilitare le funzionalità di Caller ID devono essere concessi tutti i permessi. Vuoi modificare le impostazioni dei permessi?";
        enableAtLeastOneScreen = "Abilita almeno un'altra schermata Caller ID per utilizzare questa funzionalità";
        dontAskAgain = "Non chiedermelo più";
        callBlocking = "Blocco chiamate";
        manageBlockedNumbers = "Gestisci numeri bloccati";
        // manageNumbersThat and blocksForYou are shown on either side of the app name, so their
        // word order only makes sense together.
        manageNumbersThat = "Gestisci i numeri che";
        blocksForYou = "blocca per te";
        blockedNumbers = "Numeri bloccati";
        callLog = "Registro chiamate";
        selectCountry = "Seleziona Paese";
        whatToBlock = "Cosa bloccare";
        howToBlock = "Come bloccare";
        myBlockedNumbers = "I miei numeri bloccati";
        hiddenNumbers = "Numeri nascosti";
        internationalNumbers = "Numeri internazionali";
        addManually = "Aggiungi manualmente";
        callersShowUnknown = "Chiamanti che mostrano i propri numeri come sconosciuto";
        callersDifferentCountryCode = "Chiamanti con un prefisso nazionale diverso dal tuo numero";
        myList = "La mia lista";
        myContacts = "I miei contatti";
        blockAreaCode = "Blocca prefisso";
        blockNumbersStartingWith = "Blocca numeri che iniziano per:";
        enterAreaCode = "Inserisci prefisso";
        filterCountryOrNumber = "Filtra Paese o numero";
        blockNumber = "Blocca numero";
        enterNumber = "Inserisci numero";
        searchByCountry = "Cerca per Paese";
        pleaseWait = "Attendi...";
        // The same Italian word "Annulla" is used for both cancel and undo; they are still
        // separate fields because other languages use two different words.
        blockCallsFromContacts = "Blocca chiamati dai contatti";
        prefix = "Prefisso";
        manual = "Manuale";
        contact = "Contatto";
    }
}
