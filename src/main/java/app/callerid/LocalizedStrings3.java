package app.callerid;

/**
 * Romanian text set; every field is assigned in the constructor, so a subclass or caller sees
 * these values once construction finishes.
 */
public final class LocalizedStrings3 extends LocalizedStrings2.AdListener2 {

    /**
     * Protected, so instances come only from this package or a subclass.
     */
    protected LocalizedStrings3() {
        // "xxx" is a literal marker inside the text; whatever fills in the contact has to search
        // for this exact token, so translations must keep it unchanged.
        callCountTodayWithContact = "Număr de convorbiri cu xxx astăzi: ";
        callCountWeekWithContact = "Număr de convorbiri cu xxx săptămâna aceasta: ";
        callCountMonthWithContact = "Număr de convorbiri cu xxx luna aceasta: ";
        minutesTodayWithContact = "Minute vorbite cu xxx astăzi: ";
        minutesWeekWithContact = "Minute vorbite cu xxx săptămâna aceasta: ";
        minutesMonthWithContact = "Minute vorbite cu xxx luna aceasta: ";
        totalMinutesWithContact = "Total minute vorbite cu xxx: ";
        // Each value here replaces an inherited field, so a field left out keeps whatever the
        // parent class assigned.
        dayMonday = "Senin";
        weatherCloudy = "Înorat";
        weatherFog = "Ceață";
        weatherLightFog = "Ceață ușoară";
        weatherFrost = "Gheață";
        weatherRain = "Ploaie";
        weatherSnow = "Ninsoare";
        weatherStorm = "Furtună";
        weatherWind = "Vânt";
        weatherUnknown = "Necunoscut";
        swipeToStartNow = "Glisează pentru a începe imediat!";
        beInformed = "Fii mai informat(ă)";
        seeRecentCallInfoDescription = "Vezi ușor informații despre apelurile către contacte. De asemenea, vezi statistici și multe altele.";
        canWeAccessContacts = "Îți putem accesa contactele?";
        continueLabel = "Continuă";
        whoIsCalling = "Cine apelează?";
        getFreeCallerInfoDescription = "Obține informații gratuite despre cine te apelează - chiar dacă apelantul nu este contactul tău";
        canWeManageCalls = "Putem gestiona apelurile?";
        whoIsNearby = "Cine este în apropiere?";
        seeNearbyContactsDescription = "Vezi în timp real dacă contactele sunt în apropiere.";
        canWeSeeLocation = "Îți putem vedea locația?";
        newFeatureCallerId = "Caracteristică nouă ID apelant";
        tryCallerId = "Încercați ID apelant";
        noThanks = "Nu, nu mulțumesc.";
        // "%s" is a format specifier; the text must keep exactly one, or String.format will fail
        // or drop the argument.
        newFeatureAllowsIdentify = "Noua caracteristică permite %s să identifice apelurile pentru dvs.";
        willIdentifyCalls = "%s va identifica apelurile pentru dvs";
        allow = "Permit";
        dontAllow = "Nu permit";
        spamCaller = "Apelant SPAM";
        searchResult = "Rezultat de căutare";
        unknownContact = "Contact necunoscut";
        writeEmail = "Scrieți un e-mail";
        setReminder = "Setare memento";
        opOutAds = "Renunțați la reclame";
        contactWhatsapp = "Contact cu Whatsapp";
        contactSkype = "Contact prin Skype";
        searchWithGoogle = "Căutare cu Google";
        warnFriends = "Avertizați prietenii";
        alternatives = "Alternative";
        details = "Detalii";
        sponsored = "Sponzorizat";
        install = "Instalare";
        endCallUpper = "TERMINARE APEL";
        identifyContact = "Identificare contact";
        enterName = "Introducere nume";
        cancel = "Anulare";
        reminder = "Memento";
        // "###" is a marker for the number and must survive any rewording.
        callBack = "Sunați înapoi ###";
        avoidSpamCalls = "Evitați apelurile spam";
        // "###" marks where the reported number goes. The text ends in ": " so something can be
        // appended right after it.
        spamReportMessage = "Bună ziua, doresc să vă anunț că primesc apeluri spam de la acest număr: ### \n\nDacă vrei să primești alerte spam, descarcă această aplicație cu ID apelant: ";
        // The trailing space is kept so that text added afterwards does not run into the last
        // word.
        shareContactMessage = "Bună ziua, doresc să partajez acest contact cu dvs. Faceți clic pe atașament pentru a salva contactul. Descărcați CIA pentru a identifica numere necunoscute. ";
        contactSuggestions = "Sugestii de contact";
        cancelAlt = "Anulare";
        numberBlocked = "Numărul este blocat";
        numberUnblocked = "Numărul este deblocat";
        reminderSet = "Mementoul este setat";
        chooseHour = "Alegeți o oră";
        fiveMinutes = "5 minute";
        thirtyMinutes = "30 minute";
        oneHour = "1 oră";
        customTime = "Timp personalizat";
        cantTalkCallLater = "Nu pot vorbi acum, te sun mai târziu";
        cantTalkSendText = "Nu pot vorbi acum, trimite-mi mesaj text";
        aboutToEnd = "Pe punctul de a ...";
        customMessage = "Mesaj personalizat";
        sms = "SMS";
        swipe = "Glisează";
        giveUp = "Renunță";
        readMore = "Citește mai mult";
        confirmBlockContact = "Ești sigur că vrei să blochezi acest contact?";
        noResultsCoverage = "Nu s-a ob\u0163inut niciun rezultat din cauza acoperirii precare a re\u0163elei.";
        privateNumber = "Număr privat...";
        searching = "Se caută...";
        callEnded = "Apel finalizat";
        noAnswer = "Niciun răspuns";
        other = "Altul";
        callAgain = "Reapelare";
        callNow = "Apela\u0163i acum!";
        save = "Salvare";
        // "##1" is a separate marker from "###"; whatever fills it in looks for this exact token.
        missedCallAt = "Apel ratat la: ##1";
        contactSaved = "Contact salvat";
        newContact = "Contact nou";
        send = "Trimitere";
        foundIn = "Găsit în";
        foundInContacts = "Găsit în contacte";
        writeReviewOptional = "Scrie\u0163i o recenzie (op\u0163ional)";
        writeReview = "Scrie\u0163i o recenzie";
        reviewSent = "Evaluare trimisă";
        rateThisCompany = "Evalua\u0163i aceast\u0103 companie";
        settingsLabel = "setări";
        callerIdSettings = "Setări ID apelant";
        missedCall = "Apel ratat";
        // The double space before "informațiilor" is part of the value; comparisons against this
        // text must keep it.
        callerIdAfterMissedCall = "ID apelant după un apel ratat cu opțiuni multiple de gestionare a  informațiilor de contact.";
        callFinished = "Apel încheiat";
        callerIdAfterCompletedCall = "ID apelant după un apel finalizat cu opțiuni multiple de gestionare a  informațiilor de contact.";
        noAnswerShort = "Niciun răspuns";
        callerIdAfterNoAnswer = "ID apelant după un apel la care nu s-a răspuns cu opțiuni multiple de gestionare a  informațiilor de contact.";
        realTimeCallerId = "ID apelant în timp real";
        identifyCallersDescription = "Identificați apelanții - chiar și cei care nu sunt în lista dvs. de contacte.";
        additionalOptions = "Opțiuni suplimentare";
        showCallerIdForContacts = "Afișare ID apelant pentru contactele din agendă";
        realTimeCallerIdPlacement = "Plasarea ID-ului apelant în timp real";
        position = "Pozi\u0163ie";
        top = "Sus";
        center = "Centru";
        bottom = "Jos";
        about = "Despre";
        readTermsPrivacy = "Citiți termenii de utilizare și confidențialitate";
        version = "Versiune";
        currentScreen = "Ecran curent";
        changesInMinutes = "Modificările se vor produce în câteva minute";
        pleaseNote = "Vă rugăm să rețineți";
        realTimeRequiresOther = "ID-ul apelant în timp real poate fi activ doar atunci când cel puțin o altă caracteristică ID apelant este activată.";
        unknownCaller = "Apelant necunoscut";
        callerIdAfterNonContact = "ID apelant după un apel de la un număr care nu este în lista de contacte cu opțiuni multiple de gestionare a  informațiilor de contact.";
        reportProblem = "Raportare problemă";
        freeCallerId = "ID apelant gratuit";
        // "\n\n" separates paragraphs when the text is displayed.
        freeCallerIdDescription = "are acum ID apelant gratuit. Va identifica apelanții pentru dvs. - chiar și pe cei care nu se află în lista dvs. de contacte. ID-ul apelant va apărea sub formă de pop-up după apeluri și îl puteți regla complet conform preferințelor.\n\nActivați/dezactivați ID-ul apelant din setări în orice moment.\n\nCiti\u021bi termenii de utilizare \u0219i confiden\u021bialitate";
        // "%s" needs one format argument, as in welcomeDescription.
        welcomeTo = "Bun venit la %s";
        welcomeDescription = "%s identifică apelanții pentru dvs. - chiar și pe cei care nu se află în lista dvs. de contacte. Apelantul apare sub formă de fereastră pop-up în timpul și după apeluri.\n\nPuteți modifica după cum doriți ecranele cu identitatea apelantului din setări.\n\nPrin utilizarea acestui serviciu, sunteți de acord cu acordul de licență pentru utilizatori finali (EULA) și cu politica de confidențialitate.\n\nSpor în toate!";
        settingsLower = "setări";
        freeCallerIdEulaText = "are acum ID apelant gratuit. Va identifica apelanții pentru dvs. - chiar și pe cei care nu se află în lista dvs. de contacte. ID-ul apelant va apărea sub formă de pop-up după apeluri și îl puteți regla complet conform preferințelor.\n\nUtilizând serviciul, sunteți de acord cu EULA și Politica de confiden\u021bialitate (include informații despre modulele cookie).\n\nDacă nu sunteți de acord, dezactivați ID apelant din setări.";
        jumpToApp = "Salt la aplicație";
        block = "Blocare";
        mapLabel = "HARTĂ";
        ratingLabel = "APRECIERE";
        unknownContactTitle = "Contact necunoscut";
        editContactInfoForNumber = "Edita\u021bi informa\u021biile pentru num\u0103rul de telefon:";
        helpOthersIdentify = "Ajuta\u0163i-i pe ceilal\u0163i s\u0103 identifice acest num\u0103r";
        sureHelpfulYes = "Sigur - Îmi place să fiu de ajutor!";
        thanksForHelp = "V\u0103 mul\u0163umim pentru ajutor!";
        companyNumber = "Număr firmă:";
        category = "Categorie";
        companyName = "Denumire firmă";
        saveUpper = "SALVARE";
        firstName = "Prenume";
        lastName = "Nume";
        address = "Adresă";
        postalCode = "Cod po\u015ftal";
        city = "Ora\u015f";
        pleaseFillAllFields = "Vă rugăm să completa\u0163i toate câmpurile";
        dontShowScreenForNumber = "Nu mai afișa acest ecran pentru acest număr";
        ok = "Ok";
        permissionsNeeded = "Pentru a putea utiliza toate caracteristicile aplicației sunt necesare urm\u0103toarele permisiuni:";
        permissionsExplained = "Permisiuni explicate";
        overlayPermission = "Permisiune suprapunere";
        overlayPermissionDescription = "Pentru a putea folosi funcția Free Caller ID, avem nevoie de permisiunea de suprapunere. După activarea permisiunii, apasă pentru a merge înapoi.";
        changesSaved = "Schimbări salvate";
        useLocationDescription = "Folosește locația ta pentru a îmbunătăți rezultatele căutărilor";
        allPermissionsRequired = "Pentru a activa funcțiile ID Apelant, toate permisiunile trebuie acordate. Vrei să schimbi setările permisiunilor?";
        enableAtLeastOneScreen = "Te rugăm să activezi cel puțin încă un ecran de ID Apelant pentru a folosi această opțiune";
        dontAskAgain = "Nu mai întreba";
    }
}
