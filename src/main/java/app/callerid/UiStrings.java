/*
 * Supplies German texts for the caller-id screens by assigning inherited string fields in the
 * constructor, grouped as call statistics, weather states, onboarding, permission dialogs, call
 * views, settings and welcome texts. No logic runs here; an instance only carries the values.
 * Several templates contain placeholder markers that have to survive any edit unchanged: xxx in
 * the statistics texts, %s in the format-style texts, ### in the call-back and spam texts, and ##1
 * in the missed-call text.
 */
package app.callerid;

/**
 * The constructor is protected and the class is final, so only code in this package can create an
 * instance.
 */
public final class UiStrings extends LocalizedStrings2.AdListener2 {

	protected UiStrings() {
		// The parent constructor runs first, so each assignment below replaces whatever value the
		// parent gave that field.
		super();

		// caller id statistics strings
		callsTodayText = "Anzahl der Anrufe mit xxx heute: ";
		// Week and month texts keep the xxx marker in the same place as the daily text and end
		// with a colon and a space, like it.
		callsWeekText = "Anzahl der Anrufe mit xxx diese Woche: ";
		callsMonthText = "Anzahl der Anrufe mit xxx diesen Monat: ";

		// The minute texts mirror the call-count texts and add a total variant; each ends in a
		// colon and a space, so a number appended after it reads correctly.
		minutesTodayText = "Anrufminuten mit xxx heute: ";
		minutesWeekText = "Anrufminuten mit xxx diese Woche: ";
		minutesMonthText = "Anrufminuten mit xxx diesen Monat: ";
		minutesTotalText = "Anrufminuten mit xxx insgesamt: ";

		// weather status strings
		clear = "Klar";
		// Each weather field holds a single adjective, and unknown is set independently rather
		// than derived from the others.
		cloudy = "Wolkig";
		foggy = "Neblig";
		hazy = "Dunstig";
		icy = "Eisig";
		rainy = "Regenerisch";
		snowy = "Verschneit";
		stormy = "Stürmisch";
		windy = "Windig";
		unknown = "Unbekannt";

		// welcome/onboarding strings
		swipeToStart = "Wischen, um direkt anzufangen!";
		// Onboarding texts come in pairs of a short heading and a longer sentence, each followed
		// by a question asking for access.
		beMoreInformed = "Besser informiert sein";
		beMoreInformedText = "Bequem Informationen über Anrufe an Ihre Kontake sehen. Auch Statistiken und noch mehr ansehen.";
		contactsAccessQuestion = "Können wir auf unsere Kontakte zugreifen?";
		proceed = "Fortfahren";
		whoIsCalling = "Wer ruft an?";
		whoIsCallingText = "Erhalten Sie sofort kostenlos Daten darüber, wer Sie gerade anruft - auch wenn der Anrufer nicht zu Ihren Kontakten gehört.";
		manageCallsQuestion = "Können wir Anrufe verwalten?";
		whoIsInVicinity = "Wer ist in der Nähe ?";
		vicinityText = "In Echtzeit sehen, ob Ihre Kontakte in der Nähe sind.";
		locationQuestion = "Dürfen wir Ihren Standort sehen?";

		// permission dialog strings
		newCallerIdFeature = "Neue Anrufer-ID-Funktion";
		tryCallerId = "Anrufer-ID testen";
		noThanks = "Nein danke";
		// newFeatureAllows and willIdentifyCalls each hold exactly one %s; if they are passed to
		// String.format, exactly one argument is needed, and a second %s without a matching
		// argument makes the call throw.
		newFeatureAllows = "Neue Funktion erlaubt %s, Anrufe für Sie zu identifizieren";
		willIdentifyCalls = "%s erkennt Anrufe für dich";
		allow = "Zulassen";
		deny = "Ablehnen";

		// view strings
		spamCallerLabel = "SPAM-Anrufer";
		searchResultLabel = "Suchergebnis";
		unknownContactLabel = "Unbekannter Kontakt";
		writeEmail = "E-Mail schreiben";
		setReminder = "Erinnerung setzen";
		getRidOfAds = "Werbung loswerden";
        contactWhatsapp = "Mit WhatsApp kontaktieren";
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
		cancelLabel = "Löschen";
		reminderLabel = "Erinnerung";
		// ### marks where another value goes; spamAlertMessageTemplate uses the same marker.
		callBackTemplate = "### zurückrufen";
		avoidSpamCallsTitle = "Spam-Anrufe vermeiden";
		// The spam alert and share texts end with a colon and a space and contain no link, so
		// whatever is appended after them follows directly.
		spamAlertMessageTemplate = "Hi, ich wollte dich nur wissen lassen, dass ich Spam-Anrufe erhalte von dieser Nummer: ###\n\nWenn du Spam-Warnungen bekommen möchtest, dann lade diese App mit Anrufer-ID herunter: ";
		shareContactMessage = "Hi, ich möchte diesen Kontakt mit dir teilen. Für Speichern des Kontakts auf den Anhang klicken.\n\nCIA herunterladen, um unbekannte Nummern zu identifizieren: ";
		contactSuggestion = "Kontaktvorschlag";
		undo = "Rückgängig";
		numberBlockedToast = "Die Nummer ist gesperrt";
		numberUnblockedToast = "Die Nummer ist nicht gesperrt";
		reminderSetToast = "Erinnerung ist gesetzt";
		pickTime = "Eine Zeit wählen";
		// The three fixed reminder choices are display text only; the numbers inside them are not
		// read as durations by this class.
		fiveMinutes = "5 Minuten";
		thirtyMinutes = "30 Minuten";
		oneHour = "1 Stunde";
		customTime = "Benutzerdefinierte Zeit";
		cantTalkCallLater = "Kann gerade nicht sprechen, rufe dich später zurück";
		cantTalkText = "Kann gerade nicht sprechen, bitte SMS schicken";
		onMyWay = "Bin unterwegs ...";
		customMessage = "Benutzerdefinierte Nachricht";
		sms = "SMS";
		drag = "Ziehen";
		dismiss = "Ablehnen";
		readMore = "Weiterlesen";
		blockContactConfirm = "Möchten Sie diesen Kontakt wirklich blockieren?";
		noNetworkResults = "Keine Angaben möglich, - ungenügende Netzabdeckung.";
		privateNumber = "Nummer nicht öffentlich...";
        searching = "Suche...";
        callComplete = "Anruf beendet";
        noAnswer = "Keine Antwort";
        other = "Andere";
        redial = "Anruf wiederholen";
        callNow = "Anrufen";
        save = "Speichern";
        // ##1 is this string's own marker, different from the ### and xxx used elsewhere, so it
        // has to stay exactly as written.
        missedCall = "Entangener Anruf um: ##1";
        contactSaved = "Kontakt gespeichert.";
        newContact = "Neuer Kontakt";
        send = "Abschicken";
        foundIn = "Gefunden in";
        foundInContacts = "In Kontakten gefunden";
        // writeReviewOptional and writeReview hold the same text as separate fields, so changing
        // one does not change the other.
        writeReviewOptional = "Erfahrungsbericht erstellen";
        writeReview = "Erfahrungsbericht erstellen";
        ratingSent = "Bericht wurde abgeschickt. Vielen Dank!";
        rateCompany = "Kundenbewertung des Unternehmens";

        // settings strings
        settingsLabel = "Einstellungen";
        callerIdSettingsTitle = "Einstellungen Anruferkennung";
        missedCallTitle = "Entangener Anruf";
        missedCallCallerIdText = "Anrufer-ID eines entgangenen Anrufs mit mehreren Optionen für Kontaktinformationen.";
        completedCall = "Anruf beendet";
        completedCallText = "Anrufer-ID eines beendeten Anrufs mit mehreren Optionen für Kontaktinformationen.";
        noAnswerLabel = "Keine Antwort";
        noAnswerText = "Anrufer-ID eines nicht angenommenen Anrufs mit mehreren Optionen für Kontaktinformationen.";
        realTimeCallerId = "Echtzeit-Anruferkennung";
        realTimeCallerIdText = "Anrufer erkennen - sogar solche, die nicht in den Handy kontakten sind.";
        extras = "Extras";
        showCallerIdForContacts = "Anruferkennung für Kontake aus dem Telefonbuch anzeigen";
        // top, centerLabel and bottomLabel sit next to the placement texts and hold the three
        // position words.
        realTimeCallerIdPlacement = "Platzierung der Echtzeit-Anruferkennung";
        placement = "Platzierung";
        top = "Oben";
        centerLabel = "Mitte";
        bottomLabel = "Unten";
        about = "Info";
        usageAndPrivacyTerms = "AGBs und Datenschutzinformationen lesen";
        version = "Version";
        currentScreen = "Aktuelle Anzeige";
        changesDelayNote = "Die Änderungen werden in Kürze in Kraft treten";
        pleaseNote = "Bitte beachten";
        // This requirement text and enableMoreScreens both say that another caller-id screen must
        // be active first.
        realTimeCallerIdRequirement = "Echtzeit-Anruferkennung kann nur aktiv sein, wenn zumindest eine weitere Anruferkennungsfunktion aktiviert wurde.";
        unknownCaller = "Unbekannter Anrufer";
        unknownCallerText = "Anrufer-ID eines beendeten Anrufs von einer Nummer, die nicht auf Ihrer Kontaktliste steht, mit mehreren Optionen für Kontaktinformationen.";
        reportIssue = "Problem melden";

        // welcome strings
        freeCallerId = "Gratis Anruferkennung";
        // freeCallerIdAnnouncement and freeCallerIdEulaText begin with a lower-case verb and no
        // subject, so they read as a sentence only when another word is placed before them; \n\n
        // inside them splits paragraphs.
        freeCallerIdAnnouncement = "bietet Dir jetzt gratis Anruferkennung. Auch Nummern, die nicht in den Handykontakten sind, werden erkannt. Infos werden während und nach Anrufen angezeigt. Du kannst alles nach deinem Wunsch anpassen.\n\nAnruferkennung kann jederzeit unter Einstellungen ein-/ ausgeschalten werden.\n\nAGBs und Datenschutzinformationen lesen";
        // welcomeTitle and welcomeMessage each take one %s, at the end of the title and at the
        // start of the message.
        welcomeTitle = "Willkomen bei %s";
        welcomeMessage = "%s erkennt Anrufer für dich - auch die, die nicht auf deiner Kontaktliste stehen. Die Anrufer-ID wird als Popup während und nach Anrufen angezeigt.\n\nDu kannst die Anrufer-ID-Bildschirme nach Belieben in den Einstellungen verändern.\n\nIndem du diesen Dienst anwendest, stimmst du den EULAs und den Datenschutzrichtlinien zu.\n\nViel Spaß!";
        settingsMenu = "Einstellungen";
        freeCallerIdEulaText = "bietet Dir jetzt gratis Anruferkennung. Auch Nummern, die nicht in den Handykontakten sind, werden erkannt. Infos werden während und nach Anrufen angezeigt. Du kannst alles nach deinem Wunsch anpassen.\n\nMit der Nutzung dieses Diensts stimmen Sie den EULA und der  Datenschutzrichtlinie (mit Informationen zu Cookies) zu.\n\nSollten Sie diesen nicht zustimmen, deaktivieren Sie bitte Caller ID in den Einstellungen.";

        block = "Blockieren";
        map = "MAPPEN";
        like = "LIKEN";
        unknownContactName = "Unbekannter Kontakt";
        editPhoneInfo = "Information zur Telefonnummer bearbeiten:";
        helpIdentifyNumber = "Helfen Sie anderen, diese Nummer zu identifizieren";
        helpConfirm = "Aber sicher - ich helfe gern!";
        helpThanks = "Danke für die Hilfe!";
        businessNumber = "Geschäftsnummer";
        category = "Kategorie";
        businessName = "Firmenname";
        submit = "SPEICHERN";
        firstName = "Vorname";
        lastName = "Nachname";
        streetAddress = "Adresse";
        zipCode = "Postleitzahl";
        city = "Stadt";
        fillOutPrefix = "Bitte alle Felder ausfüllen";
        dontShowAgain = "Diesen Bildschirm  für diese Nummer nicht mehr anzeigen";
        okay = "Okay";
        // permissionsNeededText ends with a colon and no trailing space, unlike the statistics
        // texts.
        permissionsNeededText = "Um alle Funktionen der App zu nutzen, sind folgende Berechtigungen erforderlich:";
        permissionsExplainedTitle = "Berechtigungsdetails";
        overlayPermissionTitle = "Overlay-Genehmigung";
        overlayPermissionMessage = "Um die kostenlose Funktion Anrufererkennung zu benutzen, müssen wir nach der Overlay-Genehmigung fragen. Nach Erteilung der Genehmigung einfach Zurück drücken.";
        changesSaved = "Änderungen gespeichert";
        useLocationForSearch = "Verwenden Sie Ihren Standort, um die Suchergebnisse zu verbessern";
        permissionsRequiredMessage = "Um Anrufererkennungsfunktionen zu aktivieren, müssen alle Berechtigungen erteilt werden. Möchten Sie die Berechtigungseinstellungen ändern?";
        enableMoreScreens = "Bitte aktivieren Sie mindestens einen weiteren Anrufererkennungsbildschirm, um diese Funktion zu nutzen.";
        // neverAskAgain is the last assignment; any inherited field not set in this constructor
        // keeps the value the parent constructor gave it.
        neverAskAgain = "Nie mehr nachfragen";

	}
}
