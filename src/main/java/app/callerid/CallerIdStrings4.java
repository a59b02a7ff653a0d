package app.callerid;

/**
 * French strings for the caller id screens.
 */
public final class CallerIdStrings4 extends LocalizedStrings2.AdListener2 {

    /**
     * Fills each field inherited from the base with its French text. Placeholders must stay as
     * written, since other code presumably substitutes them: "xxx", "###" and "##1" stand for a
     * name or number, and "%s" is a format argument.
     */
    protected CallerIdStrings4() {
        // The trailing colon and space come before a value appended at the end; keep the trailing
        // space when editing.
        callsTodayWith = "Nombre d'appels avec xxx aujourd'hui: ";
        callsThisWeekWith = "Nombre d'appels avec xxx cette semaine: ";
        callsThisMonthWith = "Nombre d'appels avec xxx ce mois-ci: ";
        minutesTodayWith = "Minutes passées en appel avec xxx aujourd'hui: ";
        minutesThisWeekWith = "Minutes passées en appel avec xxx cette semaine: ";
        // This string ends in two spaces, unlike its siblings; any value appended after it keeps
        // that gap.
        minutesThisMonthWith = "Minutes passées en appel avec xxx ce mois-ci:  ";
        totalMinutesWith = "Minutes totales passées en appel avec xxx: ";
        weatherClear = "Clair";
        weatherCloudy = "Nuageux";
        weatherFoggy = "Brumeux";
        weatherOvercast = "Couvert";
        weatherIcy = "Verglacé";
        weatherRainy = "Pluvieux";
        weatherSnowy = "Neigeux";
        weatherStormy = "Orageux";
        weatherWindy = "Venteux";
        weatherUnknown = "Inconnu";
        swipeToStart = "Balayez pour commencer immédiatement!";
        beMoreInformed = "Soyez plus informé";
        beMoreInformedDescription = "Découvrez facilement des informations sur les appels de vos contacts. Consultez aussi des statistiques, et plus encore.";
        contactsPermissionQuestion = "Pouvons-nous accéder à vos contacts?";
        continueLabel = "Poursuivre";
        whoIsCalling = "Qui appelle?";
        whoIsCallingDescription = "Obtenez des informations gratuites sur la personne vous appelant, même si l'appelant n'est pas un de vos contacts.";
        phonePermissionQuestion = "Pouvons-nous gérer les appels?";
        whoIsNearby = "Qui est dans les environs?";
        whoIsNearbyDescription = "Découvrez en temps réel si vos contacts sont à proximité.";
        locationPermissionQuestion = "Pouvons-nous voir votre localisation?";
        newCallerIdFeature = "Nouvelle fonctionnalité d'identification de l'appelant";
        tryCallerId = "Essayer ID de l'appelant";
        noThanks = "Non, merci";
        newFeatureAllowsIdentify = "La nouvelle fonctionnalité autorise %s à identifier les appels pour vous";
        identifiesCallerForYou = "%s identifie l'appelant pour vous";
        allow = "Autoriser";
        deny = "Refuser";
        spamCall = "Appel de SPAM";
        result = "Résultat";
        unknownContact = "Contact inconnu";
        writeEmail = "Écrire un e-mail";
        setReminder = "Définir un rappel";
        removeAds = "Retirer les pubs";
        contactWithWhatsapp = "Contacter avec Whatsapp";
        contactWithSkype = "Contacter avec Skype";
        searchOnGoogle = "Chercher sur Google";
        warnYourFriends = "Prévenir vos amis";
        alternatives = "Alternatives";
        details = "Détails";
        sponsored = "Sponsorisé";
        install = "Installer";
        endCall = "FINIR L'APPEL";
        identifyContact = "Identifier le contact";
        enterName = "Saisir le nom";
        cancel = "Annuler";
        reminder = "Rappel";
        callBackNumber = "Rappeler ###";
        avoidSpamCalls = "Éviter les appels de spam";
        spamWarningShareText = "Salut, je voulais te dire que je reçois des appels de spam de ce numéro\u00a0: ### \n\nSi vous voulez recevoir un avertissement lorsque vous avez des appels non souhaités, téléchargez cette application avec l'identification de l'appelant: ";
        shareContactText = "Salut, je voudrais partager ce contact avec toi. Clique sur le fichier joint pour l'enregistrer.\n\nTélécharge CIA pour identifier les numéros inconnus\u00a0: ";
        contactSuggestion = "Suggestion de contact";
        cancelSuggestion = "Annuler";
        numberBlocked = "Le numéro est bloqué";
        numberUnblocked = "Le numéro est débloqué";
        reminderSet = "Le rappel est défini";
        chooseTime = "Choix de l'heure";
        fiveMinutes = "5 minutes";
        thirtyMinutes = "30 minutes";
        oneHour = "1 heure";
        customTime = "Durée perso.";
        cantTalkCallLater = "Je peux pas parler là, je te rappelle plus tard";
        cantTalkSendSms = "Je peux pas parler là, envoie un SMS";
        onMyWay = "Sur le chemin...";
        customMessage = "Message perso.";
        sms = "SMS";
        move = "Bouger";
        reject = "Rejeter";
        readMore = "Lire plus";
        confirmBlockContact = "Voulez-vous vraiment bloquer ce contact\u00a0?";
        noResultsPoorCoverage = "Aucun résultat n'a été trouvé du fait de la faible couverture réseau.";
        privateNumber = "Numéro privé...";
        searching = "Recherche...";
        callEnded = "Appel terminé";
        noAnswer = "Pas de réponse";
        other = "Autre";
        redial = "Recomposer";
        callNow = "Appeler maintenant\u00a0!";
        save = "Enregistrer";
        missedCallAt = "Appel manqué à\u00a0: ##1";
        contactSaved = "Contact enregistré";
        newContact = "Nouveau contact";
        send = "Envoyer";
        foundIn = "Trouvé dans";
        foundInContacts = "Trouvé dans contacts";
        writeReviewOptional = "Écrire un avis (optionnel)";
        writeReview = "Écrire un avis";
        ratingSent = "Note envoyée";
        rateThisCompany = "Noter cette société";
        settings = "paramètres";
        callerIdSettings = "Paramètres d'ID de l'appelant";
        missedCall = "Appel manqué";
        missedCallDescription = "ID de l'appelant après un appel manqué avec plusieurs options pour gérer les informations du contact.";
        completedCall = "Appel terminé";
        // Split with + only for line length; the pieces join with a single space inside the first
        // piece, so the text is one sentence.
        completedCallDescription = "ID de l'appelant après un appel terminé avec plusieurs options " +
                "pour gérer les informations du contact.";
        noAnswerTitle = "Pas de réponse";
        noAnswerDescription = "ID de l'appelant après un appel non pris avec plusieurs options pour gérer les informations du contact.";
        realtimeCallerId = "ID de l'appelant en temps réel";
        realtimeCallerIdDescription = "Identifie les appelants, même ceux n'étant pas dans votre liste de contacts.";
        extras = "Extras";
        showCallerIdForContacts = "Afficher l'ID de l'appelant pour les contacts du répertoire du téléphone";
        realtimeCallerIdPosition = "Position de l'ID de l'appelant en temps réel";
        placement = "Placement";
        placementTop = "En haut";
        placementCenter = "Au centre";
        placementBottom = "En bas";
        about = "À propos";
        readTermsAndPrivacy = "Lire les Conditions d'Utilisation et de Confidentialité";
        version = "Version";
        currentScreen = "Écran actuel";
        changesTakeEffectSoon = "Les changements seront pris en compte dans quelques minutes";
        pleaseNote = "Veuillez garder à l'esprit que";
        realtimeRequiresOtherScreen = "L'ID de l'appelant en temps réel peut seulement être actif avec au moins une autre fonction d'ID de l'appelant d'activée.";
        unknownNumber = "Numéro inconnu";
        unknownNumberDescription = "ID de l'appelant après un appel non présent dans votre liste de contacts avec plusieurs options pour gérer les informations du contact.";
        reportIssue = "Signaler le problème";
        freeCallerId = "ID de l'appelant gratuit";
        // Starts in lower case with no subject because the app name is expected to be prefixed; it
        // ends on the terms line with no full stop, and that line may be shown as a link.
        freeCallerIdIntro = "dispose désormais de l'ID de l'appelant gratuit. " +
                "Il identifiera les appelants pour vous, même ceux qui ne sont pas dans " +
                "votre liste de contacts. L'ID de l'appelant s'affichera sous forme de pop-up après " +
                "les appels et vous pourrez l'ajuster complètement selon vos préférences.\n\nVous pouvez " +
                "activer/désactiver l'ID de l'appelant dans les paramètres à tout moment.\n\nLire les Conditions " +
                "d'Utilisation et de Confidentialité";
        welcomeTo = "Bienvenue sur %s";
        welcomeDescription = "%s identifie l'appelant - même s'il est absent de votre répertoire. L'identifiant de l'appelant apparaît en tant que fenêtre contextuelle pendant et après l'appel.\n\nVous pouvez modifier les écrans d'identification de l'appelant en fonction de vos préférences depuis les paramètres.\n\nEn utilisant ce service, vous accepter le CLUF et la politique de confidentialité.\n\nC'est parti!";
        settingsLabel = "paramètres";
        // Same lead-in as freeCallerIdIntro, but with the acceptance paragraph in place of the
        // settings hint; the pieces join into one string with blank lines between paragraphs.
        freeCallerIdTermsIntro = "dispose désormais de l'ID de l'appelant gratuit. " +
                "Il identifiera les appelants pour vous, même ceux qui ne sont pas dans " +
                "votre liste de contacts. L'ID de l'appelant s'affichera sous forme de pop-up après " +
                "les appels et vous pourrez l'ajuster complètement selon vos préférences.\n\n" +
                "En utilisant cette appli, vous acceptez les Conditions Générales d'Utilisation et la" +
                " Politique de Confidentialité (qui comprend des informations sur les cookies).\n\n" +
                "Si vous ne les acceptez pas, veuillez désactiver Called ID dans les paramètres";
        launchApp = "Lancer l'app";
        block = "Bloquer";
        map = "CARTE";
        like = "AIMER";
        unknownContactTitle = "Contact inconnu";
        editInfoForNumber = "Modifier les infos pour le numéro de téléphone\u00a0:";
        helpIdentifyNumber = "Aidez d'autres personnes à identifier ce numéro";
        sureHappyToHelp = "Bien sûr, j'aimerais donner un coup de main\u00a0!";
        thanksForHelp = "Merci de votre aide\u00a0!";
        businessNumber = "Numéro pour le travail";
        category = "Catégorie";
        businessName = "Nom pour le travail";
        saveUppercase = "ENREGISTRER";
        firstName = "Prénom";
        lastName = "Nom de famille";
        address = "Adresse";
        postalCode = "Code postal";
        city = "Ville";
        fillAllFields = "Veuillez renseigner tous les champs";
        dontShowAgainForNumber = "Ne pas afficher de nouveau cet écran pour ce numéro";
        okay = "D'accord";
        permissionsRequired = "Afin de pouvoir utiliser la totalité des fonctionnalités offertes, les autorisations suivantes sont nécessaires :";
        permissionsExplained = "Autorisations expliquées";
        overlayPermission = "Autorisation du recouvrement";
        overlayPermissionDescription = "Afin d'utiliser la fonctionnalité d'identification de l'appelant, vous devez autoriser le recouvrement. Une fois ceci fait, pressez la touche de retour.";
        changesSaved = "Changements enregistrés";
        useLocationForSearch = "Utilisez votre position pour améliorer les résultats de la recherche";
        allPermissionsRequired = "Afin d'activer les fonctions d'identification de l'appelant, toutes les autorisations doivent être accordées. Souhaitez-vous changer les paramètres des autorisations\u00a0?";
        enableAnotherScreen = "Veuillez activer au moins un écran d'identification de l'appelant supplémentaire pour utiliser cette fonctionnalité";
        neverAskAgain = "Ne plus jamais demander";

    }
}
