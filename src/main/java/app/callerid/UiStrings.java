package app.callerid;

/**
 * German texts, assigned in the constructor over the defaults from the superclass.
 */
public final class UiStrings extends Translations.AdListener2 {

	protected UiStrings() {
		super();

		// caller id statistics strings
		callCountToday = "Anzahl der Anrufe mit xxx heute: ";
		callCountWeek = "Anzahl der Anrufe mit xxx diese Woche: ";
		callCountMonth = "Anzahl der Anrufe mit xxx diesen Monat: ";

		callMinutesToday = "Anrufminuten mit xxx heute: ";
		callMinutesWeek = "Anrufminuten mit xxx diese Woche: ";
		callMinutesMonth = "Anrufminuten mit xxx diesen Monat: ";
		callMinutesTotal = "Anrufminuten mit xxx insgesamt: ";

		// weather status strings
		weatherClear = "Klar";
		weatherCloudy = "Wolkig";
		// This field is assigned again in the settings block, so its final value is the settings
		// label.
		fogOrSettings = "Neblig";
		weatherHazy = "Dunstig";
		weatherIcy = "Eisig";
		weatherRainy = "Regenerisch";
		weatherSnowy = "Verschneit";
		weatherStormy = "Stürmisch";
		weatherWindy = "Windig";
		weatherUnknown = "Unbekannt";

		// welcome/onboarding strings
		swipeToStart = "Wischen, um direkt anzufangen!";
		betterInformed = "Besser informiert sein";
		contactInfoDescription = "Bequem Informationen über Anrufe an Ihre Kontake sehen. Auch Statistiken und noch mehr ansehen.";
		contactsPermissionQuestion = "Können wir auf unsere Kontakte zugreifen?";
		continueLabel = "Fortfahren";
		whoIsCalling = "Wer ruft an?";
		whoIsCallingDescription = "Erhalten Sie sofort kostenlos Daten darüber, wer Sie gerade anruft - auch wenn der Anrufer nicht zu Ihren Kontakten gehört.";
		callsPermissionQuestion = "Können wir Anrufe verwalten?";
		whoIsNearby = "Wer ist in der Nähe ?";
		nearbyDescription = "In Echtzeit sehen, ob Ihre Kontakte in der Nähe sind.";
		locationPermissionQuestion = "Dürfen wir Ihren Standort sehen?";

		// permission dialog strings
		newCallerIdFeature = "Neue Anrufer-ID-Funktion";
		testCallerId = "Anrufer-ID testen";
		noThanks = "Nein danke";
		// %s is a format argument, to be filled through String.format with the app name.
		newFeatureAllowedMessage = "Neue Funktion erlaubt %s, Anrufe für Sie zu identifizieren";
		appDetectsCallsMessage = "%s erkennt Anrufe für dich";
		allow = "Zulassen";
		deny = "Ablehnen";

		// view strings
		spamCaller = "SPAM-Anrufer";
		searchResult = "Suchergebnis";
		unknownContact = "Unbekannter Kontakt";
		writeEmail = "E-Mail schreiben";
		setReminder = "Erinnerung setzen";
		removeAds = "Werbung loswerden";
        contactWhatsApp = "Mit WhatsApp kontaktieren";
        contactSkype = "Mit Skype kontaktieren";
		searchGoogle = "Mit Google suchen";
		warnFriends = "Ihre Freunde warnen";
		alternatives = "Alternativen";
		details = "Details";
		sponsored = "Gesponsert";
		install = "Installieren";
		endCall = "ANRUF BEENDEN";
		identifyContact = "Kontakt identifizieren";
		enterName = "Name eingeben";
		delete = "Löschen";
		reminder = "Erinnerung";
		// "###" stands for the number and is replaced in the text before display.
		callBackTemplate = "### zurückrufen";
		avoidSpamCalls = "Spam-Anrufe vermeiden";
		// Ends with a colon and space, so that text can be appended to it.
		spamWarningShareMessage = "Hi, ich wollte dich nur wissen lassen, dass ich Spam-Anrufe erhalte von dieser Nummer: ###\n\nWenn du Spam-Warnungen bekommen möchtest, dann lade diese App mit Anrufer-ID herunter: ";
		contactShareMessage = "Hi, ich möchte diesen Kontakt mit dir teilen. Für Speichern des Kontakts auf den Anhang klicken.\n\nCIA herunterladen, um unbekannte Nummern zu identifizieren: ";
		contactSuggestion = "Kontaktvorschlag";
		undo = "Rückgängig";
		numberBlocked = "Die Nummer ist gesperrt";
		numberNotBlocked = "Die Nummer ist nicht gesperrt";
		reminderSet = "Erinnerung ist gesetzt";
		chooseTime = "Eine Zeit wählen";
		fiveMinutes = "5 Minuten";
		thirtyMinutes = "30 Minuten";
		oneHour = "1 Stunde";
		customTime = "Benutzerdefinierte Zeit";
		busyCallBackMessage = "Kann gerade nicht sprechen, rufe dich später zurück";
		busySmsMessage = "Kann gerade nicht sprechen, bitte SMS schicken";
		onTheWayMessage = "Bin unterwegs ...";
		customMessage = "Benutzerdefinierte Nachricht";
		sms = "SMS";
		drag = "Ziehen";
		reject = "Ablehnen";
		readMore = "Weiterlesen";
		confirmBlockContact = "Möchten Sie diesen Kontakt wirklich blockieren?";
		noDataNoCoverage = "Keine Angaben möglich, - ungenügende Netzabdeckung.";
		numberNotPublic = "Nummer nicht öffentlich...";
        searching = "Suche...";
        callEnded = "Anruf beendet";
        noAnswer = "Keine Antwort";
        others = "Diğerleri";
        redialCall = "Anruf wiederholen";
        call = "Anrufen";
        save = "Speichern";
        // "##1" is a placeholder for the call time.
        missedCallAt = "Entangener Anruf um: ##1";
        contactSaved = "Kontakt gespeichert.";
        newContact = "Neuer Kontakt";
        submit = "Abschicken";
        foundIn = "Gefunden in";
        foundInContacts = "In Kontakten gefunden";
        createReview = "Erfahrungsbericht erstellen";
        createReviewTitle = "Erfahrungsbericht erstellen";
        reviewSent = "Bericht wurde abgeschickt. Vielen Dank!";
        companyReview = "Kundenbewertung des Unternehmens";

        // settings strings
        fogOrSettings = "Einstellungen";
        callerIdSettings = "Einstellungen Anruferkennung";
        missedCall = "Entangener Anruf";
        missedCallDescription = "Anrufer-ID eines entgangenen Anrufs mit mehreren Optionen für Kontaktinformationen.";
        callEndedTitle = "Anruf beendet";
        callEndedDescription = "Anrufer-ID eines beendeten Anrufs mit mehreren Optionen für Kontaktinformationen.";
        noAnswerTitle = "Keine Antwort";
        noAnswerDescription = "Anrufer-ID eines nicht angenommenen Anrufs mit mehreren Optionen für Kontaktinformationen.";
        realtimeCallerId = "Echtzeit-Anruferkennung";
        realtimeCallerIdDescription = "Anrufer erkennen - sogar solche, die nicht in den Handy kontakten sind.";
        extras = "Extras";
        showPhonebookCallerId = "Anruferkennung für Kontake aus dem Telefonbuch anzeigen";
        realtimePlacement = "Platzierung der Echtzeit-Anruferkennung";
        placement = "Platzierung";
        top = "Oben";
        middle = "Mitte";
        bottom = "Unten";
        info = "Info";
        readTermsAndPrivacy = "AGBs und Datenschutzinformationen lesen";
        version = "Version";
        currentDisplay = "Aktuelle Anzeige";
        changesSoon = "Die Änderungen werden in Kürze in Kraft treten";
        pleaseNote = "Bitte beachten";
        realtimeRequiresOtherId = "Echtzeit-Anruferkennung kann nur aktiv sein, wenn zumindest eine weitere Anruferkennungsfunktion aktiviert wurde.";
        unknownCaller = "Unbekannter Anrufer";
        endedUnknownCallerDescription = "Anrufer-ID eines beendeten Anrufs von einer Nummer, die nicht auf Ihrer Kontaktliste steht, mit mehreren Optionen für Kontaktinformationen.";
        reportProblem = "Problem melden";

        // welcome strings
        freeCallerId = "Gratis Anruferkennung";
        freeCallerIdIntro = "bietet Dir jetzt gratis Anruferkennung. Auch Nummern, die nicht in den Handykontakten sind, werden erkannt. Infos werden während und nach Anrufen angezeigt. Du kannst alles nach deinem Wunsch anpassen.\n\nAnruferkennung kann jederzeit unter Einstellungen ein-/ ausgeschalten werden.\n\nAGBs und Datenschutzinformationen lesen";
        // Keep %s when editing, since formatting relies on exactly one argument.
        welcomeTo = "Willkomen bei %s";
        welcomeDescription = "%s erkennt Anrufer für dich - auch die, die nicht auf deiner Kontaktliste stehen. Die Anrufer-ID wird als Popup während und nach Anrufen angezeigt.\n\nDu kannst die Anrufer-ID-Bildschirme nach Belieben in den Einstellungen verändern.\n\nIndem du diesen Dienst anwendest, stimmst du den EULAs und den Datenschutzrichtlinien zu.\n\nViel Spaß!";
        settings = "Einstellungen";
        // Alternative intro text, shown in place of freeCallerIdIntro and starting lowercase so
        // that the app name can come in front of it.
        freeCallerIdIntroAlt = "bietet Dir jetzt gratis Anruferkennung. Auch Nummern, die nicht in den Handykontakten sind, werden erkannt. Infos werden während und nach Anrufen angezeigt. Du kannst alles nach deinem Wunsch anpassen.\n\nMit der Nutzung dieses Diensts stimmen Sie den EULA und der  Datenschutzrichtlinie (mit Informationen zu Cookies) zu.\n\nSollten Sie diesen nicht zustimmen, deaktivieren Sie bitte Caller ID in den Einstellungen.";

        block = "Blockieren";
        mapAction = "MAPPEN";
        likeAction = "LIKEN";
        unknownContactLabel = "Unbekannter Kontakt";
        editNumberInfo = "Information zur Telefonnummer bearbeiten:";
        helpIdentifyNumber = "Helfen Sie anderen, diese Nummer zu identifizieren";
        helpGladly = "Aber sicher - ich helfe gern!";
        thanksForHelp = "Danke für die Hilfe!";
        businessNumber = "Geschäftsnummer";
        category = "Kategorie";
        companyName = "Firmenname";
        saveUpper = "SPEICHERN";
        firstName = "Vorname";
        lastName = "Nachname";
        address = "Adresse";
        zipCode = "Postleitzahl";
        city = "Stadt";
        fillAllFields = "Bitte alle Felder ausfüllen";
        dontShowAgain = "Diesen Bildschirm  für diese Nummer nicht mehr anzeigen";
        okay = "Okay";
        permissionsRequired = "Um alle Funktionen der App zu nutzen, sind folgende Berechtigungen erforderlich:";
        permissionDetails = "Berechtigungsdetails";
        overlayPermission = "Overlay-Genehmigung";
        overlayPermissionDescription = "Um die kostenlose Funktion Anrufererkennung zu benutzen, müssen wir nach der Overlay-Genehmigung fragen. Nach Erteilung der Genehmigung einfach Zurück drücken.";
        changesSaved = "Änderungen gespeichert";
        useLocationForResults = "Verwenden Sie Ihren Standort, um die Suchergebnisse zu verbessern";
        allPermissionsRequired = "Um Anrufererkennungsfunktionen zu aktivieren, müssen alle Berechtigungen erteilt werden. Möchten Sie die Berechtigungseinstellungen ändern?";
        enableAnotherScreen = "Bitte aktivieren Sie mindestens einen weiteren Anrufererkennungsbildschirm, um diese Funktion zu nutzen.";
        neverAskAgain = "Nie mehr nachfragen";

	}
}
