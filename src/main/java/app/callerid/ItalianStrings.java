/*
 * Fills in the Italian set of user-facing texts. The constructor assigns an Italian string to text
 * fields inherited from LocalizedStrings2.AdListener2. These cover call statistics, weather
 * conditions, onboarding and permission prompts, caller ID screens and settings, reminders and
 * quick replies, contact editing and call blocking. Java runs the superclass constructor before
 * this body, so each assignment here replaces whatever value the superclass gave that field, and a
 * field left unassigned keeps it. The class is final and its constructor protected, so only code
 * in package app.callerid can create an instance.
 */
package app.callerid;

/**
 * Declares no fields or methods of its own; every name assigned below must be declared in
 * AdListener2 or one of its supertypes, so a new text needs its field added there before it can be
 * set here.
 */
public final class ItalianStrings extends LocalizedStrings2.AdListener2 {

    /**
     * Protected in a final class means no subclass can ever call this constructor, leaving package
     * app.callerid as the only place an instance can be built; the body does nothing but store
     * strings.
     */
    protected ItalianStrings() {

        // Each of these seven statistic labels keeps the literal token xxx inside the sentence and
        // ends with a colon and a space, so text appended directly after it lands one space past
        // the colon; a rewording must keep both the token and that ending.
        callsTodayText = "Numero di chiamate con xxx oggi: ";
        callsWeekText = "Numero di chiamate con xxx nella settimana in corso: ";
        callsMonthText = "Numero di chiamate con xxx nel mese in corso: ";
        minutesTodayText = "Minuti di conversazione con xxx oggi: ";
        minutesWeekText = "Minuti di conversazione con xxx nella settimana in corso: ";
        minutesMonthText = "Minuti di conversazione con xxx nel mese in corso: ";
        minutesTotalText = "Minuti di conversazione con xxx totali: ";
        // Ten weather labels, from clear through unknown, each a single word; the Italian uses
        // adjectives, so they read as a description of the sky rather than as nouns.
        clear = "Sereno";
        cloudy = "Nuvoloso";
        foggy = "Fosco";
        hazy = "Annebbiato";
        icy = "Ghiacciato";
        rainy = "Piovoso";
        snowy = "Innevato";
        stormy = "Tempestoso";
        windy = "Ventoso";
        unknown = "Sconosciuto";
        // Onboarding texts come in groups of a title, an explanation and a question asking for
        // access to contacts, calls or location, with proceed as the shared button label.
        swipeToStart = "Scorri per iniziare subito!";
        beMoreInformed = "Ricevi più informazioni";
        beMoreInformedText = "Visualizza facilmente le informazioni sulle chiamate dei tuoi contatti. Inoltre guarda le statistiche e tanto altro.";
        contactsAccessQuestion = "Possiamo accedere ai tuoi contatti?";
        proceed = "Procedi";
        whoIsCalling = "Chi sta chiamando?";
        whoIsCallingText = "Ottieni istantaneamente informazioni su chi ti sta chiamando, anche se chi chiama non è tra i contatti.";
        manageCallsQuestion = "Possiamo gestire le chiamate?";
        whoIsInVicinity = "Chi si trova nelle vicinanze?";
        vicinityText = "Guarda in tempo reale se i tuoi contatti si trovano nelle vicinanze.";
        locationQuestion = "Possiamo vedere la tua posizione?";
        newCallerIdFeature = "Nuova funzione di Identificazione chiamata";
        tryCallerId = "Identificazione chiamata";
        noThanks = "No, grazie";
        // Each of these two sentences carries exactly one %s token, and the translation moves it
        // to where the Italian word order needs it; dropping it or adding a second one changes the
        // shape of the text any formatting step receives.
        newFeatureAllows = "La nuova funzione consente a %s di identificare le tue chiamate";
        willIdentifyCalls = "%s identificherà le chiamate per te";
        allow = "Consenti";
        deny = "Rifiuta";
        spamCallerLabel = "Chiamata indesiderata";
        searchResultLabel = "Risultato ricerca";
        unknownContactLabel = "Contatto sconosciuto";
        writeEmail = "Scrivi un'e-mail";
        setReminder = "Imposta un promemoria";
        getRidOfAds = "Elimina la pubblicità";
        contactWhatsapp = "Contatta con Whatsapp";
        contactSkype = "Contatta con Skype";
        searchGoogle = "Cerca su Google";
        warnFriends = "Avvisa i tuoi amici";
        alternatives = "Alternative";
        details = "Dettagli";
        sponsored = "Sponsorizzato";
        install = "Installa";
        // Written in capitals, as are map, like and submit further down, so the case shown on
        // screen comes from the string itself.
        endCall = "TERMINA CHIAMATA";
        identifyContact = "Identifica contatto";
        enterName = "Inserisci nome";
        // cancelLabel here and undo below hold the same word, Annulla, but they are separate
        // fields, so changing one leaves the other untouched.
        cancelLabel = "Annulla";
        reminderLabel = "Promemoria";
        // The ### token follows the verb Richiama; it must stay in the string, because the
        // sentence is arranged around it and nothing else marks where the number goes.
        callBackTemplate = "Richiama ###";
        avoidSpamCallsTitle = "Evita le chiamate indesiderate";
        // The \n\n pair leaves a blank line between the sentence holding ### and the download
        // prompt, and the string ends with a colon and a space so anything appended stays on that
        // same last line.
        spamAlertMessageTemplate = "Ciao, volevo solo avvisarti che sto ricevendo chiamate indesiderate da questo numero: ###\n\nSe vuoi ricevere notifiche relative allo spam, scarica questa app con ID chiamante: ";
        // Unlike the spam alert above, this message ends with a colon and no trailing space, so
        // anything appended directly touches the colon.
        shareContactMessage = "Ciao, voglio condividere con te questo contatto. Clicca sull'allegato per salvare il contatto.\n\nScarica CIA per identificare i numeri sconosciuti:";
        contactSuggestion = "Suggerimento contatto";
        undo = "Annulla";
        numberBlockedToast = "Numero bloccato";
        numberUnblockedToast = "Numero sbloccato";
        reminderSetToast = "Promemoria impostato";
        pickTime = "Scegli un orario";
        // The three preset durations carry their numbers only as text; nothing in this class links
        // 5, 30 or 1 to an actual time value, so editing these strings changes the label alone.
        fiveMinutes = "5 minuti";
        thirtyMinutes = "30 minuti";
        oneHour = "1 ora";
        customTime = "Orario personalizzato";
        cantTalkCallLater = "In questo momento non posso parlare, ti chiamo più tardi";
        cantTalkText = "In questo momento non posso parlare, mandami un messaggio";
        onMyWay = "Sto arrivando...";
        customMessage = "Messaggio personalizzato";
        sms = "SMS";
        drag = "Trascina";
        dismiss = "Ignora";
        readMore = "Leggi di più";
        blockContactConfirm = "Sei sicuro/a di voler bloccare questo contatto?";
        noNetworkResults = "Non ci sono risultati a causa della copertura di rete insufficiente.";
        privateNumber = "Numero privato...";
        searching = "Ricerca...";
        callComplete = "Chiamata completata";
        noAnswer = "Nessuna risposta";
        other = "Altro";
        redial = "Richiama";
        callNow = "Chiama adesso!";
        save = "Salva";
        // Uses the token ##1 instead of ### or %s; each template in this class has its own token
        // style, and that style must be kept exactly.
        missedCall = "Chiamata persa alle: ##1";
        contactSaved = "Contatto salvato";
        newContact = "Nuovo contatto";
        send = "Invia";
        foundIn = "Trovato su";
        foundInContacts = "Trovato nei contatti";
        writeReviewOptional = "Scrivi una recensione (opzionale)";
        writeReview = "Scrivi una recensione";
        ratingSent = "Voto inviato";
        rateCompany = "Valuta questa azienda";
        // Lowercase, and the same text as settingsMenu further down; the two fields are set on
        // their own, so they can drift apart if only one is edited.
        settingsLabel = "impostazioni";
        callerIdSettingsTitle = "Impostazioni ID Chiamante";
        missedCallTitle = "Chiamata persa";
        missedCallCallerIdText = "ID Chiamante dopo una chiamata persa, con opzioni multiple per gestire le informazioni del contatto.";
        completedCall = "Chiamata ultimata";
        completedCallText = "ID Chiamante a chiamata ultimata, con opzioni multiple per gestire le informazioni del contatto.";
        noAnswerLabel = "Nessuna risposta";
        noAnswerText = "ID Chiamante dopo una chiamata persa, con opzioni multiple per gestire le informazioni del contatto.";
        realTimeCallerId = "ID Chiamante in tempo reale";
        realTimeCallerIdText = "Identifica chi ti chiama, anche coloro che non sono presenti nella tua lista contatti.";
        // Holds Altro, the same text as other above, even though the two fields are separate.
        extras = "Altro";
        showCallerIdForContacts = "Mostra l'ID Chiamante per i contatti in rubrica";
        realTimeCallerIdPlacement = "Posizione dell'ID Chiamante in tempo reale";
        placement = "Posizione";
        // The three placement choices, top, centerLabel and bottomLabel, go with the placement and
        // realTimeCallerIdPlacement titles above.
        top = "In alto";
        centerLabel = "Al centro";
        bottomLabel = "In basso";
        about = "Informazioni";
        usageAndPrivacyTerms = "Leggi i Termini d'utilizzo e le norme sulla privacy";
        version = "Versione";
        currentScreen = "Schermata corrente";
        changesDelayNote = "Le modifiche saranno effettive fra qualche minuto";
        pleaseNote = "Attenzione";
        realTimeCallerIdRequirement = "L'ID Chiamante in tempo reale funzionerà soltanto se sarà stata attivata almeno un'altra funzionalità relativa all'ID Chiamante.";
        unknownCaller = "Chiamante sconosciuto";
        unknownCallerText = "ID Chiamante dopo una chiamata non proveniente da un contatto nella tua lista, con opzioni multiple per gestire le informazioni di contatto.";
        reportIssue = "Segnala problema";
        freeCallerId = "Free Caller ID";
        // Starts in lowercase with a verb and has no subject of its own, so it reads as the
        // continuation of something shown before it. Its \n\n breaks split it into three
        // paragraphs, and the last one is word for word the usageAndPrivacyTerms text.
        freeCallerIdAnnouncement = "ora offre in modo gratuito la visualizzazione dell'ID Chiamante. Riuscirà ad identificare chi ti chiama, anche se non presente nella tua lista contatti. Caller ID mostrerà un pop-up dopo le chiamate, completamente personalizzabile secondo le tue esigenze.\n\nIn qualsiasi momento potrai abilitare/disabilitare Caller ID nelle impostazioni.\n\nLeggi i Termini d'utilizzo e le norme sulla privacy";
        // The single %s goes after the preposition su, and welcomeMessage on the next line
        // likewise opens with one %s as its subject.
        welcomeTitle = "Benvenuto/a su %s";
        welcomeMessage = "%s identifica chi ti chiama, anche se non è presente nella rubrica dei tuoi contatti. L'identità del chiamante comparirà come un pop-up durante e dopo le chiamate.\n\nPuoi modificare le schermate sull'identità del chiamante in base alle tue preferenze dalle impostazioni.\n\nUtilizzando questo servizio, accetti EULA e Informativa sulla privacy.\n\nBuon utilizzo!";
        settingsMenu = "impostazioni";
        // Shares its lowercase, subjectless first paragraph with freeCallerIdAnnouncement, then
        // replaces the on/off paragraph with an acceptance statement and a closing note on turning
        // the feature off.
        freeCallerIdEulaText = "ora offre in modo gratuito la visualizzazione dell'ID Chiamante. Riuscirà ad identificare chi ti chiama, anche se non presente nella tua lista contatti. Caller ID mostrerà un pop-up dopo le chiamate, completamente personalizzabile secondo le tue esigenze.\n\nUtilizzando questo servizio dichiari di accettare l'EULA e l'Informativa sulla privacy (prevede informazioni sui cookie).\n\nSe non intendi accettare, disattiva Caller ID nelle impostazioni.";
        goToApp = "Vai all'app";
        block = "Blocca";
        map = "MAPPA";
        like = "MI PIACE";
        unknownContactName = "Contatto sconosciuto";
        editPhoneInfo =  "Modifica informazioni del numero telefonico:";
        helpIdentifyNumber = "Aiuta gli altri ad identificare questo numero";
        helpConfirm = "Certamente: vorrei dare il mio contribuito!";
        helpThanks = "Grazie per il tuo aiuto!";
        businessNumber = "Numero aziendale";
        category = "Categoria";
        businessName = "Nome aziendale";
        submit = "SALVA";
        firstName = "Nome";
        lastName = "Cognome";
        streetAddress = "Indirizzo";
        zipCode = "Codice postale";
        city = "Città";
        fillOutPrefix = "Compila tutti i campi";
        dontShowAgain = "Non mostrare più questa schermata per questo numero";
        okay = "OK";
        permissionsNeededText = "Per utilizzare tutte le funzionalità dell'app sono necessari i seguenti permessi:";
        permissionsExplainedTitle = "Spiegazione permessi";
        overlayPermissionTitle = "Permesso 'overlay'";
        overlayPermissionMessage = "Per utilizzare la funzionalità gratuita di ID chiamante, dobbiamo chiederti il permesso 'overlay'. Dopo aver abilitato il permesso devi semplicemente premere indietro.";
        changesSaved = "Modifiche salvate";
        useLocationForSearch = "Utilizza la tua posizione per migliorare i risultati della ricerca";
        permissionsRequiredMessage = "Per abilitare le funzionalità di Caller ID devono essere concessi tutti i permessi. Vuoi modificare le impostazioni dei permessi?";
        enableMoreScreens = "Abilita almeno un'altra schermata Caller ID per utilizzare questa funzionalità";
        neverAskAgain = "Non chiedermelo più";
        callBlocking = "Blocco chiamate";
        manageBlockedNumbers = "Gestisci numeri bloccati";
        // manageTheNumbers and blocksForYou are the two halves of one phrase split at the verb, so
        // a rewording of one half has to fit the other.
        manageTheNumbers = "Gestisci i numeri che";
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
        unknownNumberCallers = "Chiamanti che mostrano i propri numeri come sconosciuto";
        countryPrefixCallers = "Chiamanti con un prefisso nazionale diverso dal tuo numero";
        myList = "La mia lista";
        myContacts = "I miei contatti";
        blockPrefix = "Blocca prefisso";
        blockPrefixText = "Blocca numeri che iniziano per:";
        enterPrefix = "Inserisci prefisso";
        filterCountryOrNumber = "Filtra Paese o numero";
        blockNumber = "Blocca numero";
        enterNumber = "Inserisci numero";
        searchByCountry = "Cerca per Paese";
        pleaseWait = "Attendi...";
        blockContactsFromContacts = "Blocca chiamati dai contatti";
        prefix = "Prefisso";
        manual = "Manuale";
        // Last assignment; this class sets no value for privacyPolicy, eula or blocked, which
        // NorwegianStrings does set, so those fields keep whatever the superclass holds.
        contact = "Contatto";
    }
}
