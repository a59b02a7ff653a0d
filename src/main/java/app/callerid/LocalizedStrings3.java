/*
 * Romanian string table whose only code is a protected constructor that assigns Romanian text to
 * inherited fields, so each new instance comes filled.
 */
package app.callerid;

public final class LocalizedStrings3 extends LocalizedStrings2.AdListener2 {

    /**
     * Each assignment overwrites an inherited field, so any field not assigned here keeps the
     * value the superclass gives it.
     */
    protected LocalizedStrings3() {
        // The call and minute statistics keep a literal xxx token inside the text and end with a
        // colon and a space, so a count can follow the label.
        callsTodayText = "Număr de convorbiri cu xxx astăzi: ";
        callsWeekText = "Număr de convorbiri cu xxx săptămâna aceasta: ";
        callsMonthText = "Număr de convorbiri cu xxx luna aceasta: ";
        minutesTodayText = "Minute vorbite cu xxx astăzi: ";
        minutesWeekText = "Minute vorbite cu xxx săptămâna aceasta: ";
        minutesMonthText = "Minute vorbite cu xxx luna aceasta: ";
        minutesTotalText = "Total minute vorbite cu xxx: ";
        // Weather condition names, ending with a fallback label for an unknown condition.
        clear = "Senin";
        cloudy = "Înorat";
        foggy = "Ceață";
        hazy = "Ceață ușoară";
        icy = "Gheață";
        rainy = "Ploaie";
        snowy = "Ninsoare";
        stormy = "Furtună";
        windy = "Vânt";
        unknown = "Necunoscut";
        // Onboarding texts, where each feature title is followed by its description and a
        // permission question.
        swipeToStart = "Glisează pentru a începe imediat!";
        beMoreInformed = "Fii mai informat(ă)";
        beMoreInformedText = "Vezi ușor informații despre apelurile către contacte. De asemenea, vezi statistici și multe altele.";
        contactsAccessQuestion = "Îți putem accesa contactele?";
        proceed = "Continuă";
        whoIsCalling = "Cine apelează?";
        whoIsCallingText = "Obține informații gratuite despre cine te apelează - chiar dacă apelantul nu este contactul tău";
        manageCallsQuestion = "Putem gestiona apelurile?";
        whoIsInVicinity = "Cine este în apropiere?";
        vicinityText = "Vezi în timp real dacă contactele sunt în apropiere.";
        locationQuestion = "Îți putem vedea locația?";
        // Texts for the caller ID opt-in dialog; allow and deny are its two answers.
        newCallerIdFeature = "Caracteristică nouă ID apelant";
        tryCallerId = "Încercați ID apelant";
        noThanks = "Nu, nu mulțumesc.";
        // %s is a java.util.Formatter placeholder, so this text and willIdentifyCalls,
        // welcomeTitle and welcomeMessage work with String.format and one argument.
        newFeatureAllows = "Noua caracteristică permite %s să identifice apelurile pentru dvs.";
        willIdentifyCalls = "%s va identifica apelurile pentru dvs";
        allow = "Permit";
        deny = "Nu permit";
        // Labels for the kind of result shown: a spam caller, a search result or an unknown
        // contact.
        spamCallerLabel = "Apelant SPAM";
        searchResultLabel = "Rezultat de căutare";
        unknownContactLabel = "Contact necunoscut";
        writeEmail = "Scrieți un e-mail";
        setReminder = "Setare memento";
        getRidOfAds = "Renunțați la reclame";
        contactWhatsapp = "Contact cu Whatsapp";
        contactSkype = "Contact prin Skype";
        searchGoogle = "Căutare cu Google";
        warnFriends = "Avertizați prietenii";
        alternatives = "Alternative";
        details = "Detalii";
        sponsored = "Sponzorizat";
        install = "Instalare";
        endCall = "TERMINARE APEL";
        identifyContact = "Identificare contact";
        enterName = "Introducere nume";
        cancelLabel = "Anulare";
        reminderLabel = "Memento";
        // ### is a literal token here and in spamAlertMessageTemplate, not a format specifier, so
        // String.format leaves it as it is.
        callBackTemplate = "Sunați înapoi ###";
        avoidSpamCallsTitle = "Evitați apelurile spam";
        // The message ends with a colon and a space, leaving room for text added after it.
        spamAlertMessageTemplate = "Bună ziua, doresc să vă anunț că primesc apeluri spam de la acest număr: ### \n\nDacă vrei să primești alerte spam, descarcă această aplicație cu ID apelant: ";
        shareContactMessage = "Bună ziua, doresc să partajez acest contact cu dvs. Faceți clic pe atașament pentru a salva contactul. Descărcați CIA pentru a identifica numere necunoscute. ";
        contactSuggestion = "Sugestii de contact";
        // undo and cancelLabel hold the same word. So do noAnswer and noAnswerLabel, settingsLabel
        // and settingsMenu, and unknownContactLabel and unknownContactName.
        undo = "Anulare";
        numberBlockedToast = "Numărul este blocat";
        numberUnblockedToast = "Numărul este deblocat";
        reminderSetToast = "Mementoul este setat";
        pickTime = "Alegeți o oră";
        // Reminder delay choices, with the numbers written into the display text.
        fiveMinutes = "5 minute";
        thirtyMinutes = "30 minute";
        oneHour = "1 oră";
        customTime = "Timp personalizat";
        cantTalkCallLater = "Nu pot vorbi acum, te sun mai târziu";
        cantTalkText = "Nu pot vorbi acum, trimite-mi mesaj text";
        onMyWay = "Pe punctul de a ...";
        customMessage = "Mesaj personalizat";
        sms = "SMS";
        drag = "Glisează";
        dismiss = "Renunță";
        readMore = "Citește mai mult";
        blockContactConfirm = "Ești sigur că vrei să blochezi acest contact?";
        noNetworkResults = "Nu s-a ob\u0163inut niciun rezultat din cauza acoperirii precare a re\u0163elei.";
        privateNumber = "Număr privat...";
        searching = "Se caută...";
        callComplete = "Apel finalizat";
        noAnswer = "Niciun răspuns";
        other = "Altul";
        redial = "Reapelare";
        callNow = "Apela\u0163i acum!";
        save = "Salvare";
        // ##1 is a literal token, unlike the %s placeholders, so String.format would not fill it.
        missedCall = "Apel ratat la: ##1";
        contactSaved = "Contact salvat";
        newContact = "Contact nou";
        send = "Trimitere";
        foundIn = "Găsit în";
        foundInContacts = "Găsit în contacte";
        // writeReviewOptional and writeReview differ only by the trailing optional marker in
        // parentheses.
        writeReviewOptional = "Scrie\u0163i o recenzie (op\u0163ional)";
        writeReview = "Scrie\u0163i o recenzie";
        ratingSent = "Evaluare trimisă";
        rateCompany = "Evalua\u0163i aceast\u0103 companie";
        settingsLabel = "setări";
        callerIdSettingsTitle = "Setări ID apelant";
        missedCallTitle = "Apel ratat";
        // The after-call descriptions share one sentence pattern and differ only in the call
        // outcome they name.
        missedCallCallerIdText = "ID apelant după un apel ratat cu opțiuni multiple de gestionare a  informațiilor de contact.";
        completedCall = "Apel încheiat";
        completedCallText = "ID apelant după un apel finalizat cu opțiuni multiple de gestionare a  informațiilor de contact.";
        noAnswerLabel = "Niciun răspuns";
        noAnswerText = "ID apelant după un apel la care nu s-a răspuns cu opțiuni multiple de gestionare a  informațiilor de contact.";
        realTimeCallerId = "ID apelant în timp real";
        realTimeCallerIdText = "Identificați apelanții - chiar și cei care nu sunt în lista dvs. de contacte.";
        extras = "Opțiuni suplimentare";
        showCallerIdForContacts = "Afișare ID apelant pentru contactele din agendă";
        realTimeCallerIdPlacement = "Plasarea ID-ului apelant în timp real";
        // Placement labels for the real-time caller ID view: a title and the three positions.
        placement = "Pozi\u0163ie";
        top = "Sus";
        centerLabel = "Centru";
        bottomLabel = "Jos";
        about = "Despre";
        usageAndPrivacyTerms = "Citiți termenii de utilizare și confidențialitate";
        version = "Versiune";
        currentScreen = "Ecran curent";
        changesDelayNote = "Modificările se vor produce în câteva minute";
        pleaseNote = "Vă rugăm să rețineți";
        realTimeCallerIdRequirement = "ID-ul apelant în timp real poate fi activ doar atunci când cel puțin o altă caracteristică ID apelant este activată.";
        unknownCaller = "Apelant necunoscut";
        unknownCallerText = "ID apelant după un apel de la un număr care nu este în lista de contacte cu opțiuni multiple de gestionare a  informațiilor de contact.";
        reportIssue = "Raportare problemă";
        freeCallerId = "ID apelant gratuit";
        // Begins in lower case with no subject, as if continuing a preceding name, and uses blank
        // lines as paragraph breaks; freeCallerIdEulaText has the same form.
        freeCallerIdAnnouncement = "are acum ID apelant gratuit. Va identifica apelanții pentru dvs. - chiar și pe cei care nu se află în lista dvs. de contacte. ID-ul apelant va apărea sub formă de pop-up după apeluri și îl puteți regla complet conform preferințelor.\n\nActivați/dezactivați ID-ul apelant din setări în orice moment.\n\nCiti\u021bi termenii de utilizare \u0219i confiden\u021bialitate";
        welcomeTitle = "Bun venit la %s";
        welcomeMessage = "%s identifică apelanții pentru dvs. - chiar și pe cei care nu se află în lista dvs. de contacte. Apelantul apare sub formă de fereastră pop-up în timpul și după apeluri.\n\nPuteți modifica după cum doriți ecranele cu identitatea apelantului din setări.\n\nPrin utilizarea acestui serviciu, sunteți de acord cu acordul de licență pentru utilizatori finali (EULA) și cu politica de confidențialitate.\n\nSpor în toate!";
        settingsMenu = "setări";
        freeCallerIdEulaText = "are acum ID apelant gratuit. Va identifica apelanții pentru dvs. - chiar și pe cei care nu se află în lista dvs. de contacte. ID-ul apelant va apărea sub formă de pop-up după apeluri și îl puteți regla complet conform preferințelor.\n\nUtilizând serviciul, sunteți de acord cu EULA și Politica de confiden\u021bialitate (include informații despre modulele cookie).\n\nDacă nu sunteți de acord, dezactivați ID apelant din setări.";
        goToApp = "Salt la aplicație";
        block = "Blocare";
        // map and like are fully upper case, as are submit and endCall. save holds the same word
        // as submit, but in mixed case.
        map = "HARTĂ";
        like = "APRECIERE";
        unknownContactName = "Contact necunoscut";
        // Ends with a colon so that the phone number can follow; businessNumber does the same.
        editPhoneInfo = "Edita\u021bi informa\u021biile pentru num\u0103rul de telefon:";
        helpIdentifyNumber = "Ajuta\u0163i-i pe ceilal\u0163i s\u0103 identifice acest num\u0103r";
        helpConfirm = "Sigur - Îmi place să fiu de ajutor!";
        helpThanks = "V\u0103 mul\u0163umim pentru ajutor!";
        businessNumber = "Număr firmă:";
        category = "Categorie";
        businessName = "Denumire firmă";
        submit = "SALVARE";
        firstName = "Prenume";
        lastName = "Nume";
        streetAddress = "Adresă";
        // Address field labels, which together with the name and business fields above make up the
        // contact form.
        zipCode = "Cod po\u015ftal";
        city = "Ora\u015f";
        fillOutPrefix = "Vă rugăm să completa\u0163i toate câmpurile";
        dontShowAgain = "Nu mai afișa acest ecran pentru acest număr";
        okay = "Ok";
        // Permission explanation texts; overlayPermissionMessage tells the user to go back after
        // granting the permission.
        permissionsNeededText = "Pentru a putea utiliza toate caracteristicile aplicației sunt necesare urm\u0103toarele permisiuni:";
        permissionsExplainedTitle = "Permisiuni explicate";
        overlayPermissionTitle = "Permisiune suprapunere";
        overlayPermissionMessage = "Pentru a putea folosi funcția Free Caller ID, avem nevoie de permisiunea de suprapunere. După activarea permisiunii, apasă pentru a merge înapoi.";
        changesSaved = "Schimbări salvate";
        useLocationForSearch = "Folosește locația ta pentru a îmbunătăți rezultatele căutărilor";
        permissionsRequiredMessage = "Pentru a activa funcțiile ID Apelant, toate permisiunile trebuie acordate. Vrei să schimbi setările permisiunilor?";
        enableMoreScreens = "Te rugăm să activezi cel puțin încă un ecran de ID Apelant pentru a folosi această opțiune";
        // Label for a never-ask-again choice.
        neverAskAgain = "Nu mai întreba";
    }
}
