package app.callerid;

/**
 * French strings for the caller id screens.
 */
public final class CallerIdStrings4 extends LocalizedStrings2.AdListener2 {

    /**
     * Protected access in a final class means instances can be created only from code in
     * app.callerid. None of the assigned fields is declared in this class, so each one belongs to
     * the superclass.
     */
    protected CallerIdStrings4() {
        // Each call statistic sentence keeps the literal xxx marker inside the sentence and ends
        // with a colon and a space, so a value appended after it stays separated.
        callsTodayText = "Nombre d'appels avec xxx aujourd'hui: ";
        callsWeekText = "Nombre d'appels avec xxx cette semaine: ";
        callsMonthText = "Nombre d'appels avec xxx ce mois-ci: ";
        minutesTodayText = "Minutes passées en appel avec xxx aujourd'hui: ";
        minutesWeekText = "Minutes passées en appel avec xxx cette semaine: ";
        // This one ends with two spaces after the colon, one more than its neighbours, and code
        // that appends a value will show both.
        minutesMonthText = "Minutes passées en appel avec xxx ce mois-ci:  ";
        minutesTotalText = "Minutes totales passées en appel avec xxx: ";
        // Weather condition labels; hazy and cloudy get different words, Couvert and Nuageux, so
        // the two conditions stay distinct in French.
        clear = "Clair";
        cloudy = "Nuageux";
        foggy = "Brumeux";
        hazy = "Couvert";
        icy = "Verglacé";
        rainy = "Pluvieux";
        snowy = "Neigeux";
        stormy = "Orageux";
        windy = "Venteux";
        unknown = "Inconnu";
        // Onboarding text comes in groups of title, explanation and permission question: contacts
        // here, then calls from whoIsCalling, then location from whoIsInVicinity.
        swipeToStart = "Balayez pour commencer immédiatement!";
        beMoreInformed = "Soyez plus informé";
        beMoreInformedText = "Découvrez facilement des informations sur les appels de vos contacts. Consultez aussi des statistiques, et plus encore.";
        contactsAccessQuestion = "Pouvons-nous accéder à vos contacts?";
        proceed = "Poursuivre";
        whoIsCalling = "Qui appelle?";
        whoIsCallingText = "Obtenez des informations gratuites sur la personne vous appelant, même si l'appelant n'est pas un de vos contacts.";
        manageCallsQuestion = "Pouvons-nous gérer les appels?";
        whoIsInVicinity = "Qui est dans les environs?";
        vicinityText = "Découvrez en temps réel si vos contacts sont à proximité.";
        locationQuestion = "Pouvons-nous voir votre localisation?";
        newCallerIdFeature = "Nouvelle fonctionnalité d'identification de l'appelant";
        tryCallerId = "Essayer ID de l'appelant";
        noThanks = "Non, merci";
        // %s is a java.util.Formatter placeholder, and both this text and willIdentifyCalls keep
        // exactly one, so one argument fills each.
        newFeatureAllows = "La nouvelle fonctionnalité autorise %s à identifier les appels pour vous";
        willIdentifyCalls = "%s identifie l'appelant pour vous";
        allow = "Autoriser";
        deny = "Refuser";
        spamCallerLabel = "Appel de SPAM";
        searchResultLabel = "Résultat";
        // Holds the same text as unknownContactName further down; the two fields can still be
        // changed independently.
        unknownContactLabel = "Contact inconnu";
        writeEmail = "Écrire un e-mail";
        setReminder = "Définir un rappel";
        getRidOfAds = "Retirer les pubs";
        contactWhatsapp = "Contacter avec Whatsapp";
        contactSkype = "Contacter avec Skype";
        searchGoogle = "Chercher sur Google";
        warnFriends = "Prévenir vos amis";
        alternatives = "Alternatives";
        details = "Détails";
        sponsored = "Sponsorisé";
        install = "Installer";
        endCall = "FINIR L'APPEL";
        identifyContact = "Identifier le contact";
        enterName = "Saisir le nom";
        // cancelLabel and undo both read Annuler, because French uses one verb for both actions,
        // but they remain separate fields.
        cancelLabel = "Annuler";
        reminderLabel = "Rappel";
        // ### is a marker kept verbatim inside the text, here after the verb;
        // spamAlertMessageTemplate uses the same marker.
        callBackTemplate = "Rappeler ###";
        avoidSpamCallsTitle = "Éviter les appels de spam";
        // The text ends with a colon and a space so anything appended after it is set off, and
        // \n\n puts a blank line between the alert and the invitation.
        spamAlertMessageTemplate = "Salut, je voulais te dire que je reçois des appels de spam de ce numéro\u00a0: ### \n\nSi vous voulez recevoir un avertissement lorsque vous avez des appels non souhaités, téléchargez cette application avec l'identification de l'appelant: ";
        shareContactMessage = "Salut, je voudrais partager ce contact avec toi. Clique sur le fichier joint pour l'enregistrer.\n\nTélécharge CIA pour identifier les numéros inconnus\u00a0: ";
        contactSuggestion = "Suggestion de contact";
        undo = "Annuler";
        numberBlockedToast = "Le numéro est bloqué";
        numberUnblockedToast = "Le numéro est débloqué";
        reminderSetToast = "Le rappel est défini";
        pickTime = "Choix de l'heure";
        // Preset reminder delays, with customTime as the choice for any other duration.
        fiveMinutes = "5 minutes";
        thirtyMinutes = "30 minutes";
        oneHour = "1 heure";
        customTime = "Durée perso.";
        // Quick reply texts; customMessage labels the option for writing one's own reply.
        cantTalkCallLater = "Je peux pas parler là, je te rappelle plus tard";
        cantTalkText = "Je peux pas parler là, envoie un SMS";
        onMyWay = "Sur le chemin...";
        customMessage = "Message perso.";
        sms = "SMS";
        drag = "Bouger";
        dismiss = "Rejeter";
        readMore = "Lire plus";
        blockContactConfirm = "Voulez-vous vraiment bloquer ce contact\u00a0?";
        noNetworkResults = "Aucun résultat n'a été trouvé du fait de la faible couverture réseau.";
        privateNumber = "Numéro privé...";
        searching = "Recherche...";
        // callComplete and completedCall hold the same words, as do noAnswer and noAnswerLabel.
        callComplete = "Appel terminé";
        noAnswer = "Pas de réponse";
        other = "Autre";
        redial = "Recomposer";
        callNow = "Appeler maintenant\u00a0!";
        save = "Enregistrer";
        // ##1 is a marker distinct from ### and must stay exactly as written.
        missedCall = "Appel manqué à\u00a0: ##1";
        contactSaved = "Contact enregistré";
        newContact = "Nouveau contact";
        send = "Envoyer";
        foundIn = "Trouvé dans";
        foundInContacts = "Trouvé dans contacts";
        writeReviewOptional = "Écrire un avis (optionnel)";
        writeReview = "Écrire un avis";
        ratingSent = "Note envoyée";
        rateCompany = "Noter cette société";
        // settingsLabel and settingsMenu are both lower case, unlike most labels here, and nothing
        // in this class capitalizes them.
        settingsLabel = "paramètres";
        callerIdSettingsTitle = "Paramètres d'ID de l'appelant";
        missedCallTitle = "Appel manqué";
        missedCallCallerIdText = "ID de l'appelant après un appel manqué avec plusieurs options pour gérer les informations du contact.";
        completedCall = "Appel terminé";
        // The + joins literals at compile time, so the field holds one constant string.
        completedCallText = "ID de l'appelant après un appel terminé avec plusieurs options " +
                "pour gérer les informations du contact.";
        noAnswerLabel = "Pas de réponse";
        noAnswerText = "ID de l'appelant après un appel non pris avec plusieurs options pour gérer les informations du contact.";
        realTimeCallerId = "ID de l'appelant en temps réel";
        realTimeCallerIdText = "Identifie les appelants, même ceux n'étant pas dans votre liste de contacts.";
        extras = "Extras";
        showCallerIdForContacts = "Afficher l'ID de l'appelant pour les contacts du répertoire du téléphone";
        realTimeCallerIdPlacement = "Position de l'ID de l'appelant en temps réel";
        placement = "Placement";
        top = "En haut";
        centerLabel = "Au centre";
        bottomLabel = "En bas";
        about = "À propos";
        usageAndPrivacyTerms = "Lire les Conditions d'Utilisation et de Confidentialité";
        version = "Version";
        currentScreen = "Écran actuel";
        changesDelayNote = "Les changements seront pris en compte dans quelques minutes";
        pleaseNote = "Veuillez garder à l'esprit que";
        realTimeCallerIdRequirement = "L'ID de l'appelant en temps réel peut seulement être actif avec au moins une autre fonction d'ID de l'appelant d'activée.";
        unknownCaller = "Numéro inconnu";
        unknownCallerText = "ID de l'appelant après un appel non présent dans votre liste de contacts avec plusieurs options pour gérer les informations du contact.";
        reportIssue = "Signaler le problème";
        freeCallerId = "ID de l'appelant gratuit";
        // Starts mid-sentence with a lower-case verb, so it reads as a whole sentence only after a
        // subject placed before it; \n\n splits its paragraphs.
        freeCallerIdAnnouncement = "dispose désormais de l'ID de l'appelant gratuit. " +
                "Il identifiera les appelants pour vous, même ceux qui ne sont pas dans " +
                "votre liste de contacts. L'ID de l'appelant s'affichera sous forme de pop-up après " +
                "les appels et vous pourrez l'ajuster complètement selon vos préférences.\n\nVous pouvez " +
                "activer/désactiver l'ID de l'appelant dans les paramètres à tout moment.\n\nLire les Conditions " +
                "d'Utilisation et de Confidentialité";
        welcomeTitle = "Bienvenue sur %s";
        // The single %s opens the first sentence, and \n\n separates its four paragraphs.
        welcomeMessage = "%s identifie l'appelant - même s'il est absent de votre répertoire. L'identifiant de l'appelant apparaît en tant que fenêtre contextuelle pendant et après l'appel.\n\nVous pouvez modifier les écrans d'identification de l'appelant en fonction de vos préférences depuis les paramètres.\n\nEn utilisant ce service, vous accepter le CLUF et la politique de confidentialité.\n\nC'est parti!";
        settingsMenu = "paramètres";
        // Shares its opening sentences with freeCallerIdAnnouncement but ends with an acceptance
        // paragraph in place of the terms line.
        freeCallerIdEulaText = "dispose désormais de l'ID de l'appelant gratuit. " +
                "Il identifiera les appelants pour vous, même ceux qui ne sont pas dans " +
                "votre liste de contacts. L'ID de l'appelant s'affichera sous forme de pop-up après " +
                "les appels et vous pourrez l'ajuster complètement selon vos préférences.\n\n" +
                "En utilisant cette appli, vous acceptez les Conditions Générales d'Utilisation et la" +
                " Politique de Confidentialité (qui comprend des informations sur les cookies).\n\n" +
                "Si vous ne les acceptez pas, veuillez désactiver Called ID dans les paramètres";
        goToApp = "Lancer l'app";
        block = "Bloquer";
        // map, like, endCall and submit store upper-case text themselves; nothing here changes
        // case.
        map = "CARTE";
        like = "AIMER";
        unknownContactName = "Contact inconnu";
        editPhoneInfo = "Modifier les infos pour le numéro de téléphone\u00a0:";
        helpIdentifyNumber = "Aidez d'autres personnes à identifier ce numéro";
        helpConfirm = "Bien sûr, j'aimerais donner un coup de main\u00a0!";
        helpThanks = "Merci de votre aide\u00a0!";
        businessNumber = "Numéro pour le travail";
        category = "Catégorie";
        businessName = "Nom pour le travail";
        submit = "ENREGISTRER";
        firstName = "Prénom";
        lastName = "Nom de famille";
        streetAddress = "Adresse";
        zipCode = "Code postal";
        city = "Ville";
        fillOutPrefix = "Veuillez renseigner tous les champs";
        dontShowAgain = "Ne pas afficher de nouveau cet écran pour ce numéro";
        okay = "D'accord";
        permissionsNeededText = "Afin de pouvoir utiliser la totalité des fonctionnalités offertes, les autorisations suivantes sont nécessaires :";
        permissionsExplainedTitle = "Autorisations expliquées";
        overlayPermissionTitle = "Autorisation du recouvrement";
        overlayPermissionMessage = "Afin d'utiliser la fonctionnalité d'identification de l'appelant, vous devez autoriser le recouvrement. Une fois ceci fait, pressez la touche de retour.";
        changesSaved = "Changements enregistrés";
        useLocationForSearch = "Utilisez votre position pour améliorer les résultats de la recherche";
        permissionsRequiredMessage = "Afin d'activer les fonctions d'identification de l'appelant, toutes les autorisations doivent être accordées. Souhaitez-vous changer les paramètres des autorisations\u00a0?";
        enableMoreScreens = "Veuillez activer au moins un écran d'identification de l'appelant supplémentaire pour utiliser cette fonctionnalité";
        neverAskAgain = "Ne plus jamais demander";

    }
}
