/*
 * Fills each inherited text field of the base class with its Swedish value in one constructor,
 * covering call statistics, weather words, onboarding and permission prompts, call actions,
 * reminders, quick replies and caller ID settings. Nothing here formats or chooses text. The
 * placeholder tokens inside some values are left as they are, so their spelling has to stay
 * exactly as written.
 */
package app.callerid;

/**
 * Swedish texts for the caller ID screens and settings.
 */
public final class StringResources extends LocalizedStrings2.AdListener2 {
    /**
     * Protected, so instances come only from this package or from subclasses; any field not
     * assigned here keeps the value the base class gives it.
     */
    protected StringResources() {
        // Each of the seven statistics texts carries the literal token xxx at the same place and
        // ends with a colon and a space, so anything appended after it is set apart from the text.
        callsTodayText = "Antal samtal med xxx idag: ";
        callsWeekText = "Antal samtal med xxx denna vecka: ";
        callsMonthText = "Antal samtal med xxx denna månad: ";
        minutesTodayText = "Samtalsminuter med xxx idag: ";
        minutesWeekText = "Samtalsminuter med xxx denna vecka: ";
        minutesMonthText = "Samtalsminuter med xxx denna månad: ";
        minutesTotalText = "Totalt antal samtalsminuter med xxx: ";
        // Nine condition words, followed by one fallback value, unknown, for a condition not
        // listed.
        clear = "Klart";
        cloudy = "Molnigt";
        foggy = "Dimmigt";
        hazy = "Dålig sikt";
        icy = "Isigt";
        rainy = "Regnigt";
        snowy = "Snö";
        stormy = "Storm";
        windy = "Blåsigt";
        unknown = "Okänt";
        // The onboarding texts come as a heading and an explanation, each followed by a question
        // asking for the matching access: contacts, call handling and location.
        swipeToStart = "Dra på skärmen för att komma igång direkt!";
        beMoreInformed = "Ha bättre koll";
        beMoreInformedText = "Se information om samtal till dina kontakter, samt statistik mm.";
        contactsAccessQuestion = "Får vi komma åt dina kontakter?";
        proceed = "Fortsätt";
        whoIsCalling = "Vem ringer?";
        whoIsCallingText = "Få gratisuppgifter direkt om vem som ringer dig, samt om den som ringer är en av dina kontakter.";
        manageCallsQuestion = "Får vi hantera samtal?";
        whoIsInVicinity = "Vem befinner sig i närheten?";
        vicinityText = "Se i realtid om dina kontakter finns i närheten.";
        locationQuestion = "Får vi se dina platsuppgifter?";
        newCallerIdFeature = "Ny uppringar-ID-funktion";
        tryCallerId = "Prova uppringar-ID";
        noThanks = "Nej tack";
        // Both texts hold one %s, so String.format needs exactly one argument for each; a missing
        // argument would throw.
        newFeatureAllows = "Ny funktion ger det möjligt för %s att identifiera samtal åt dig";
        willIdentifyCalls = "%s kommer att identifiera samtal åt dig";
        allow = "Tillåt";
        deny = "Neka";
        spamCallerLabel = "Oönskat samtal";
        searchResultLabel = "Sökresultat";
        unknownContactLabel = "Okänd kontakt";
        writeEmail = "Skriv ett e-postmeddelande";
        setReminder = "Ange en påminnelse";
        getRidOfAds = "Slipp reklam";
        contactWhatsapp = "Kontakt med Whatsapp";
        contactSkype = "Kontakt med Skype";
        searchGoogle = "Sök på Google";
        warnFriends = "Varna dina vänner";
        alternatives = "Alternativ";
        details = "Detaljer";
        sponsored = "Sponsrad";
        install = "Installera";
        // This value, together with map, like and submit, is stored already in capitals, so the
        // case comes from the value itself.
        endCall = "AVSLUTA SAMTAL";
        identifyContact = "Identifiera kontakt";
        enterName = "Ange namn";
        cancelLabel = "Avbryt";
        reminderLabel = "Påminnelse";
        // The ### token appears both here and in the spam alert template. It is a plain literal,
        // not a format specifier, so String.format leaves it untouched.
        callBackTemplate = "Ring tillbaka ###";
        avoidSpamCallsTitle = "Undvik oönskade samtal";
        // The two newline pairs split the text into paragraphs, and it ends after a colon and a
        // space with nothing following, so text appended at the end reads as part of the last
        // sentence.
        spamAlertMessageTemplate = "Hej, jag ville bara meddela dig att jag får oönskade samtal från detta nummer: ###\n\nOm du vill få spamvarningar, ladda ner denna app med uppringar-ID: ";
        shareContactMessage = "Hej, jag vill dela denna kontakt med dig. Klicka på bilagan för att spara kontakten.\n\nLadda ner CIA för att identifiera okända nummer: ";
        contactSuggestion = "Kontaktförslag";
        undo = "Ångra";
        numberBlockedToast = "Numret är blockerat";
        numberUnblockedToast = "Blockeringen för numret har hävts";
        reminderSetToast = "Påminnelse är aktiv";
        pickTime = "Välj en tid";
        // Fixed choices next to pickTime, with customTime as the entry for any other interval.
        fiveMinutes = "5 minuter";
        thirtyMinutes = "30 minuter";
        oneHour = "1 timme";
        customTime = "Egen tid";
        // Ready-made reply texts, with customMessage as the option for writing one's own.
        cantTalkCallLater = "Kan inte prata just nu. Jag ringer dig senare";
        cantTalkText = "Kan inte prata just nu. SMS:a mig";
        onMyWay = "På väg...";
        customMessage = "Eget meddelande";
        sms = "SMS";
        drag = "Dra";
        dismiss = "Avfärda";
        readMore = "Läs mer";
        blockContactConfirm = "Är det säker att du vill blockera denna kontakt?";
        noNetworkResults = "Inga resultat kunde visas på grund av dålig täckning.";
        privateNumber = "Privatnummer...";
        searching = "Söker...";
        callComplete = "Samtal avslutat";
        noAnswer = "Inget svar";
        other = "Annat";
        redial = "Ring upp igen";
        callNow = "Ring nu!";
        save = "Spara";
        // ##1 is another placeholder style, distinct from %s, ### and xxx, so each text needs the
        // substitution that matches its own token.
        missedCall = "Missat samtal kl. ##1";
        contactSaved = "Kontakten har sparats";
        newContact = "Ny kontakt";
        send = "Skicka";
        foundIn = "Hittad i";
        foundInContacts = "Hittad i kontakter";
        writeReviewOptional = "Skriv en recension (valfritt)";
        writeReview = "Skriv en recension";
        ratingSent = "Betyget har skickats in";
        rateCompany = "Betygsätt detta företag";
        // settingsLabel and settingsMenu hold the same lowercase word, as do noAnswer and
        // noAnswerLabel, and the two unknown contact fields. Because they are separate fields,
        // changing one leaves the others as they are.
        settingsLabel = "inställningar";
        callerIdSettingsTitle = "Inställningar för uppringar-ID";
        missedCallTitle = "Missat samtal";
        missedCallCallerIdText = "Visa uppringar-ID efter ett missat samtal med flera val vad gäller hantering av kontaktinformation.";
        completedCall = "Slutfört samtal";
        completedCallText = "Visa uppringar-ID med flera val gällande hantering av kontaktinformation efter att ett samtal har avslutats.";
        noAnswerLabel = "Inget svar";
        noAnswerText = "Visa uppringar-ID med flera val gällande hantering av kontaktinformation efter ett obesvarat samtal.";
        realTimeCallerId = "Uppringar-ID i realtid";
        realTimeCallerIdText = "Identifiera uppringare - även de som inte finns i din kontaktlista.";
        extras = "Extrafunktioner";
        showCallerIdForContacts = "Visa uppringar-ID för kontakter i kontaktlistan";
        realTimeCallerIdPlacement = "Placering av realtids-uppringar-ID";
        placement = "Placering";
        // The three placement values, top, center and bottom, go with the placement label above
        // them.
        top = "Överst";
        centerLabel = "Mitten";
        bottomLabel = "Underst";
        about = "Om";
        usageAndPrivacyTerms = "Läs användarvillkoren och sekretessbestämmelserna";
        version = "Version";
        currentScreen = "Nuvarande fönster";
        changesDelayNote = "Ändringarna börjar gälla om några minuter";
        pleaseNote = "Vänligen observera";
        // The text states that the real-time caller ID needs at least one other caller ID screen
        // enabled; enableMoreScreens repeats the same condition.
        realTimeCallerIdRequirement = "Realtids-uppringar-ID kan endast användas när minst en annan uppringar-ID-funktion är aktiverad.";
        unknownCaller = "Okänd uppringare";
        unknownCallerText = "Visa uppringar-ID vid samtal från ett nummer som inte finns i din kontaktlista med flera val gällande hantering av kontaktinformation.";
        reportIssue = "Anmäl";
        freeCallerId = "Gratis uppringar-ID";
        // Starts with a lowercase verb and no subject, as freeCallerIdEulaText does, so on its own
        // it is not a complete sentence.
        freeCallerIdAnnouncement = "erbjuder nu uppringar-ID-tjänsten gratis. Det gör att du kan se uppringar-ID även för de som inte finns i din kontaktlista. ID:t visas i ett pop-up-fönster efter samtal och du kan anpassa det helt enligt önskemål.\n\nDet går även att aktivera/inaktivera samtals-ID i inställningar när som helst.\n\nLäs användarvillkoren och sekretessbestämmelserna";
        // The welcome title and the welcome message each take one %s and are formatted separately.
        welcomeTitle = "Välkommen till %s";
        welcomeMessage = "%s identifierar de som ringer dig, även om de inte finns i din kontaktlista. Uppringar-ID visas som extrafönster under och efter samtal.\n\nDu kan justera fönstren med uppringar-ID i inställningarna.\n\nGenom att använda denna tjänst godkänner du slutanvändaravtalet och integritetspolicyn.\n\nHa det så kul!";
        settingsMenu = "inställningar";
        freeCallerIdEulaText = "erbjuder nu uppringar-ID-tjänsten gratis. Det gör att du kan se uppringar-ID även för de som inte finns i din kontaktlista. ID:t visas i ett pop-up-fönster efter samtal och du kan anpassa det helt enligt önskemål.\n\nGenom att använda denna tjänst godkänner du licensavtalet och sekretesspolicyn (innehåller information om cookies).\n\nVänligen inaktivera uppringar-ID i inställningarna om du inte godkänner dessa.";
        goToApp = "Gå till appen";
        block = "Blockera";
        map = "KARTA";
        like = "GILLA";
        unknownContactName = "Okänd kontakt";
        editPhoneInfo = "Ändra uppgifter för telefonnummer:";
        helpIdentifyNumber = "Hjälp andra identifiera detta nummer";
        helpConfirm = "Javisst - jag hjälper gärna till!";
        helpThanks = "Tack för att du hjälper till!";
        businessNumber = "Företagsnummer";
        category = "Kategori";
        businessName = "Företagsnamn";
        // Stored in capitals, unlike save, which holds the same word in normal case.
        submit = "SPARA";
        firstName = "Förnamn";
        lastName = "Efternamn";
        streetAddress = "Adress";
        zipCode = "Postnummer";
        city = "Stad";
        fillOutPrefix = "Vänligen fyll i samtliga fält";
        dontShowAgain = "Visa inte denna ruta för detta nummer igen";
        okay = "OK";
        permissionsNeededText = "För att kunna använda alla appfunktioner behövs följande tillstånd:";
        permissionsExplainedTitle = "Förklaring av tillstånd";
        overlayPermissionTitle = "Överläggsbehörighet";
        overlayPermissionMessage = "För att kostnadsfritt kunna använda uppringar-ID-funktionen behöver vi överläggsbehörighet. Efter att ha gett detta behöver du bara klicka på bakåtknappen.";
        changesSaved = "Ändringar sparade";
        useLocationForSearch = "Använd din plats för att förbättra sökresultat";
        // Unlike permissionsNeededText, which ends in a colon before a list, this one ends in a
        // question about changing the permission settings.
        permissionsRequiredMessage = "För att aktivera uppringar-ID-funktioner måste alla tillstånd beviljas. Vill du ändra tillståndsinställningar?";
        enableMoreScreens = "Aktivera minst en ytterligare uppringar-ID-skärm för att använda denna funktion";
        neverAskAgain = "Fråga aldrig igen";
    }
}
