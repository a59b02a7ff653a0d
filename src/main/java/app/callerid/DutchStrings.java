/*
 * Fills a Dutch set of user-facing texts by assigning inherited string fields one by one inside
 * the constructor. A new instance carries Dutch wording for call statistics, weather, onboarding
 * and permission prompts, caller-ID screens, quick replies, contact editing and settings. No logic
 * runs, and each field is written once, so the order of the assignments does not matter. Several
 * texts carry markers (xxx, %s, ###, ##1) or trailing separators that other code is expected to
 * fill or extend, so those must survive any rewording.
 */
package app.callerid;

/**
 * Declared final, so the set cannot be specialised further; any field this constructor does not
 * assign keeps whatever value LocalizedStrings2.AdListener2 gives it.
 */
public final class DutchStrings extends LocalizedStrings2.AdListener2 {
	/**
	 * Protected on a final class, so only code in the app.callerid package can create an instance.
	 */
	protected DutchStrings() {
		// Each of the seven statistics texts embeds the literal marker xxx and ends with a colon
		// and space, leaving room for the count or minutes to follow; the marker must stay spelled
		// exactly xxx, as it is in the Spanish set.
		callsTodayText = "Aantal gesprekken met xxx vandaag: ";
		callsWeekText = "Aantal gesprekken met xxx deze week: ";
		callsMonthText = "Aantal gesprekken met xxx deze maand: ";
		minutesTodayText = "Minuten gebeld met xxx vandaag: ";
		minutesWeekText = "Minuten gebeld met xxx deze week: ";
		minutesMonthText = "Minuten gebeld met xxx deze maand: ";
		minutesTotalText = "Minuten gebeld met xxx in totaal: ";

		// Nine weather condition names; only the values change between languages, so a language
		// that skips one keeps the parent's value for it.
		clear = "Helder";
		cloudy = "Bewolkt";
		foggy = "Mistig";
		hazy = "Nevelig";
		icy = "IJzel";
		rainy = "Regen";
		snowy = "Sneeuw";
		stormy = "Storm";
		windy = "Wind";

		unknown = "Onbekend";

		swipeToStart = "Veeg om direct aan de slag te gaan!";

		// Each onboarding heading is paired with a longer text (beMoreInformed with
		// beMoreInformedText, whoIsCalling with whoIsCallingText, whoIsInVicinity with
		// vicinityText), and each pair is followed by an access question for contacts, calls or
		// location.
		beMoreInformed = "Krijg meer info";
		beMoreInformedText = "Bekijk makkelijk info over gesprekken met je contactpersonen. Je kunt ook statistieken en meer bekijken.";

		contactsAccessQuestion = "Mogen we toegang tot je contactpersonen?";

		proceed = "Doorgaan";

		whoIsCalling = "Wie belt er?";
		whoIsCallingText = "Zie direct gegevens over wie je belt, ook als de beller geen contactpersoon van je is.";

		manageCallsQuestion = "Mogen we je gesprekken beheren?";

		whoIsInVicinity = "Wie is er in de buurt?";
		vicinityText = "Bekijk live of je contactpersonen in de buurt zijn.";

		locationQuestion = "Mogen we je locatie zien?";

		newCallerIdFeature = "Nieuwe functie: nummerherkenning";

		tryCallerId = "Ja, dit wil ik proberen";

		noThanks = "Nee, bedankt";

		// Both texts hold exactly one %s, a java.util.Formatter conversion; when formatted with
		// String.format they take one argument, and a translation that adds or drops a specifier
		// changes that count.
		newFeatureAllows = "Met de nieuwe functie kan %s bellers voor je herkennen";
		willIdentifyCalls = "%s identificeert oproepen voor je";

		allow = "Toestaan";
		deny = "Weigeren";

		spamCallerLabel = "Spammer";
		searchResultLabel = "Zoekresultaat";
		unknownContactLabel = "Onbekende persoon";

		writeEmail = "Een e-mail schrijven";
		setReminder = "Een herinnering instellen";
		getRidOfAds = "Zonder reclame";

		contactWhatsapp = "Via WhatsApp contact opnemen";
		contactSkype = "Via Skype contact opnemen";
		searchGoogle = "Op Google zoeken";
		warnFriends = "Je vrienden waarschuwen";
		alternatives = "Alternatieven";
		details = "Informatie";
		sponsored = "Gesponsord";
		install = "Installeren";
		// The capitals are written into the text itself rather than applied by styling, as they
		// are for map, like and submit below.
		endCall = "OPROEP BEËINDIGEN";

		identifyContact = "Contact identificeren";
		enterName = "Naam invoeren";
		cancelLabel = "Annuleren";
		reminderLabel = "Herinnering";

		// The ### marker sits before the verb here but at the end of the Spanish version, so
		// whatever fills it has to find the marker rather than rely on its position.
		callBackTemplate = "### terugbellen";
		avoidSpamCallsTitle = "Spamoproepen vermijden";
		// The \n\n sequences split paragraphs, and both messages end with a colon and space so
		// that text can be appended; spamAlertMessageTemplate also carries ### for the number.
		spamAlertMessageTemplate = "Hallo, ik wilde je laten weten dat ik spamoproepen krijg van dit nummer: ###\n\nWil je spamwaarschuwingen krijgen? Download dan deze app met nummerherkenning: ";
		shareContactMessage = "Hallo, ik wil dit contact met jou delen. Klik op de bijlage om het contact op te slaan.\n\nDownload CIA om onbekende nummers te identificeren: ";

		contactSuggestion = "Voorgesteld contact";
		undo = "Ongedaan maken";
		numberBlockedToast = "Het nummer wordt geblokkeerd";
		numberUnblockedToast = "Het nummer wordt niet meer geblokkeerd";
		reminderSetToast = "Herinnering is ingesteld";

		pickTime = "Kies een tijdstip";
		fiveMinutes = "5 minuten";
		thirtyMinutes = "30 minuten";
		oneHour = "1 uur";
		customTime = "Aangepaste tijd";

		cantTalkCallLater = "Ik kan nu niet opnemen, ik bel later terug";
		cantTalkText = "Ik kan nu niet opnemen, stuur me een sms";
		onMyWay = "Onderweg...";
		customMessage = "Aangepast bericht";
		sms = "Sms";
		drag = "Slepen";
		dismiss = "Afwijzen";
		readMore = "Lees verder";

		blockContactConfirm = "Weet u zeker dat u deze contactpersoon wilt blokkeren?";

		noNetworkResults = "Er zijn geen resultaten door gebrekkige netwerkdekking.";
		// privateNumber and searching end in a single ellipsis character, whereas the Spanish set
		// uses three separate dots.
		privateNumber = "Privé nummer…";
		searching = "Zoeken…";
		callComplete = "Oproep voltooid";
		noAnswer = "Geen antwoord";
		other = "Overig";
		redial = "Opnieuw bellen";
		callNow = "Bel nu!";
		save = "Opslaan";
		// ##1 follows the word for "at", so the time belongs there; it is a different marker kind
		// from ### and %s, and String.format leaves it untouched.
		missedCall = "Oproep gemist om: ##1";
		contactSaved = "Contactpersoon opgeslagen";
		newContact = "Nieuwe contactpersoon";
		send = "Verzenden";
		foundIn = "Gevonden in";
		foundInContacts = "Gevonden in contactpersonen";

		writeReviewOptional = "Schrijf een recensie (optioneel)";
		writeReview = "Schrijf een recensie";
		ratingSent = "Beoordeling verzonden";
		rateCompany = "Beoordeel dit bedrijf";

		/* Settings */
		settingsLabel = "instellingen";
		callerIdSettingsTitle = "Instellingen voor nummerweergave";
		missedCallTitle = "Gemiste oproep";
		missedCallCallerIdText = "Nummerweergave na een gemiste oproep met opties de contactgegevens op te slaan.";
		completedCall = "Voltooide oproep";
		completedCallText = "Nummerweergave nadat een oproep is voltooid met opties de contactgegevens op te slaan.";
		// noAnswerLabel repeats the text of noAnswer but is a separate field, so changing one
		// leaves the other as it is.
		noAnswerLabel = "Geen antwoord";
		noAnswerText = "Nummerweergave na een onbeantwoorde oproep met opties de contactgegevens op te slaan.";
		realTimeCallerId = "Realtime nummerweergave";
		realTimeCallerIdText = "Weet wie er belt, zelfs als de beller niet in uw contactpersonenlijst staat.";
		extras = "Extra's";
		showCallerIdForContacts = "Toon nummerweergave voor contactpersonen in het telefoonboek";
		realTimeCallerIdPlacement = "Positie van realtime nummerweergave";
		placement = "Geplaatst";
		top = "Boven";
		centerLabel = "Midden";
		bottomLabel = "Onder";
		about = "Over";
		usageAndPrivacyTerms = "Lees de gebruiks- en privacyvoorwaarden";
		version = "Versie";
		currentScreen = "Huidig scherm";
		changesDelayNote = "Wijzigingen worden over een paar minuten actief";
		pleaseNote = "Let op";
		realTimeCallerIdRequirement = "Realtime nummerweergave kan alleen worden geactiveerd als er ten minste één nummerweergaveoptie is ingeschakeld.";
		unknownCaller = "Onbekende beller";
		unknownCallerText = "Nummerweergave na een oproep van een nummer dat niet in je contactpersonenlijst staat, met opties de contactgegevens op te slaan.";
		reportIssue = "Probleem melden";

		freeCallerId = "Gratis nummerweergave";
		// Starts in lower case with no subject, so it reads as the continuation of text placed in
		// front of it; freeCallerIdEulaText below follows the same pattern and shares its first
		// paragraph.
		freeCallerIdAnnouncement = "beschikt nu over gratis nummerweergave. Er wordt meteen getoond wie er belt, zelfs als diegene niet in uw contactpersonenlijst staat. Nummerweergave wordt na een oproep als een pop-up weergegeven en u kunt de informatie volledig naar wens aanpassen.\n\nSchakel nummerweergave via de instellingen in of uit wanneer u wilt.\n\nLees de gebruiks- en privacyvoorwaarden";

		// welcomeTitle and welcomeMessage each hold one %s; unlike the Spanish title, this one has
		// no trailing newline.
		welcomeTitle = "Welkom bij %s";
		welcomeMessage = "%s identificeert wie er belt, zelfs als de beller niet in je contactpersonenlijst staat. Nummerweergave laat een popup zien tijdens en na gesprekken.\n\nJe kunt de schermen met de nummerweergave naar eigen wensen veranderen in de instellingen.\n\nDoor gebruik te maken van deze dienst ga je akkoord met de EULA en het Privacybeleid.\n\nVeel plezier!";

		// settingsMenu and settingsLabel hold the same lower-case word but are separate fields.
		settingsMenu = "instellingen";
		freeCallerIdEulaText = "beschikt nu over gratis nummerweergave. Er wordt meteen getoond wie er belt, zelfs als diegene niet in uw contactpersonenlijst staat. Nummerweergave wordt na een oproep als een pop-up weergegeven en u kunt de informatie volledig naar wens aanpassen.\n\nDoor deze dienst te gebruiken, gaat u akkoord met de Gebruiksvoorwaarden en het Privacybeleid (inclusief informatie over cookies).\n\nAls u niet akkoord gaat, schakel Nummerherkenning dan uit in de instellingen.";

		goToApp = "Ga naar de app";
		block = "Blokkeren";
		map = "PLATTEGROND";
		like = "LIKE";
		unknownContactName = "Onbekende contactpersoon";
		editPhoneInfo = "Bewerk informatie voor telefoonnummer:";
		helpIdentifyNumber = "Help anderen dit nummer te identificeren";
		helpConfirm = "Natuurlijk, ik help graag!";
		helpThanks = "Bedankt voor uw hulp!";
		businessNumber = "Zakelijk nummer";
		category = "Categorie";
		businessName = "Bedrijfsnaam";
		submit = "OPSLAAN";
		firstName = "Voornaam";
		lastName = "Achternaam";
		streetAddress = "Adres";
		zipCode = "Postcode";
		city = "Stad";

		fillOutPrefix = "Vul alle velden in.";

		dontShowAgain = "Laat dit scherm niet zien bij dit nummer";
		permissionsExplainedTitle = "Uitleg rechten";
		overlayPermissionTitle = "Toestemming voor pop-up";
		overlayPermissionMessage = "Om de gratis nummerherkenning te gebruiken, hebben we toestemming nodig voor een pop-up. Druk na de toestemming op 'terug'.";
		okay = "Oké";
		permissionsNeededText = "Om alle functies van deze app te kunnen gebruiken, zijn de volgende rechten nodig:";
		changesSaved = "Wijzigingen opgeslagen";
		useLocationForSearch = "Gebruik je locatie om de zoekresultaten te verbeteren";
		permissionsRequiredMessage = "Voor nummerherkenning zijn alle toestemmingen nodig. Wil je de instellingen voor de toestemmingen wijzigen?";
		enableMoreScreens = "Als je ten minste nog één nummerherkenningsscherm inschakelt, kun je eigenschap gebruiken";
		neverAskAgain = "Niet meer vragen";
	}
}
