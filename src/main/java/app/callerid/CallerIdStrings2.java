/*
 * Fills in the Danish text for the caller-ID feature: statistics labels, weather names, onboarding
 * and permission prompts, caller-ID screen buttons, settings texts and share messages. The only
 * code is a constructor that assigns string literals to fields inherited from
 * LocalizedStrings2.AdListener2, so an instance holds the full Danish set as soon as it is built.
 * Some literals carry markers for the variable parts: "xxx", "%s", "###" and "##1". When editing a
 * translation, keep each marker exactly as it is written in the literal.
 */
package app.callerid;

/**
 * The class is final and its constructor is protected, so outside subclassing is ruled out and
 * only code in the app.callerid package can create it.
 */
public final class CallerIdStrings2 extends LocalizedStrings2.AdListener2 {

    /**
     * Every assignment writes a constant, so building this object twice gives identical values;
     * field order has no effect because no value depends on another.
     */
    protected CallerIdStrings2() {
        // All seven call statistics labels contain the "xxx" marker and end with a colon and a
        // space, so a count can be appended directly after the text.
        callsTodayText = "Antal opkald med xxx i dag: ";
        callsWeekText = "Antal opkald med xxx i denne uge: ";
        callsMonthText = "Antal opkald med xxx i denne måned: ";
        minutesTodayText = "Minutters opkald med xxx i dag: ";
        minutesWeekText = "Minutters opkald med xxx i denne uge: ";
        minutesMonthText = "Minutters opkald med xxx i denne måned: ";
        minutesTotalText = "Minutters opkald med xxx i alt: ";

        //weather
        clear = "Klart";
        // Weather condition names, one field per condition; clear is set on the line just above
        // and unknown is the last entry of the group.
        cloudy = "Overskyet";
        foggy = "Tåget";
        hazy = "Diset";
        icy = "Isglat";
        rainy = "Regn";
        snowy = "Sne";
        stormy = "Storm";
        windy = "Blæsende";
        unknown = "Ukendt";

        // Onboarding texts: each feature screen pairs a title, an explanation and a permission
        // question, first for contacts, then for call handling, then for location.
        swipeToStart = "Swipe for at komme i gang med det samme!";
        beMoreInformed = "Vær mere informeret";
        beMoreInformedText = "Se nemt information om opkald til dine kontakter. Se også statistikker mm.";
        contactsAccessQuestion = "Må vi få adgang til dine kontakter?";
        proceed = "Fortsæt";

        whoIsCalling = "Hvem ringer?";
        whoIsCallingText = "Få øjeblikkeligt gratis info om, hvem der ringer til dig - også hvis vedkommende ikke er i dine kontakter.";
        manageCallsQuestion = "Må vi administrere opkald?";

        whoIsInVicinity = "Hvem er i nærheden?";
        vicinityText = "Se i real-time, om dine kontakter er i nærheden.";
        locationQuestion = "Må vi se din placering?";

        newCallerIdFeature = "Ny funktion til nummervisning";
        tryCallerId = "Prøv nummervisning";
        noThanks = "Nej tak";
        // newFeatureAllows and willIdentifyCalls each hold exactly one "%s" marker; if a
        // placeholder is added or removed, the number of values supplied for it must change with
        // it.
        newFeatureAllows = "Ny funktion giver %s mulighed for at identificere opkald for dig";
        willIdentifyCalls = "%s identificerer opkald for dig";
        allow = "Tillad";
        // deny and dismiss (further down) both hold "Afvis", but they are separate fields, so
        // either can be reworded without touching the other.
        deny = "Afvis";

        //caller id screen labels
        spamCallerLabel = "SPAM-nummer";
        // Labels for the caller-ID screen itself, including its action buttons, toasts, reminder
        // time choices and quick reply texts.
        searchResultLabel = "Søgeresultat";
        unknownContactLabel = "Ukendt kontakt";
        writeEmail = "Skriv en e-mail";
        setReminder = "Indstil en påmindelse";
        getRidOfAds = "Slut med reklamer";
        contactWhatsapp = "Kontakt via Whatsapp";
        contactSkype = "Kontakt via Skype";
        searchGoogle = "Søg på Google";
        warnFriends = "Advar dine venner";
        alternatives = "Alternativer";
        details = "Detaljer";
        sponsored = "Sponsoreret";
        install = "Installer";
        // endCall, map and like are written wholly in upper case, unlike most other button labels
        // in this constructor.
        endCall = "ASLUT OPKALD";
        identifyContact = "Identificer kontakt";
        enterName = "Indtast navn";
        cancelLabel = "Annuller";
        reminderLabel = "Påmindelse";
        // callBackTemplate uses the "###" marker, the same one that appears in
        // spamAlertMessageTemplate.
        callBackTemplate = "Ring tilbage ###";
        avoidSpamCallsTitle = "Undgå Spam-opkald";
        // Both share texts use "\n\n" for a blank line between paragraphs and end with a colon or
        // a space, so whatever is appended after them starts right after that final character.
        spamAlertMessageTemplate = "Hej, jeg ville bare sige, at jeg modtager spam-opkald fra dette nummer: ###\n\nHvis du ønsker at modtage alarmer om spam, download denne app med opkalds-id: ";
        shareContactMessage = "Hej, jeg vil dele denne kontakt med dig. Klik på vedhæftningen for at gemme kontakten.\n\nHent CIA for at identificere ukendte numre ";
        contactSuggestion = "Kontaktforslag";
        undo = "Fortryd";
        numberBlockedToast = "Nummeret er blokeret";
        numberUnblockedToast = "Nummeret er ikke længere blokeret";
        reminderSetToast = "Påmindelse er indstillet";
        pickTime = "Vælg et tidspunkt";
        // The reminder choices are plain labels; the durations 5, 30 and 60 minutes live only in
        // this wording, and this constructor holds no numeric values for them.
        fiveMinutes = "5 minutter";
        thirtyMinutes = "30 minutter";
        oneHour = "1 time";
        customTime = "Brugerindstillet tid";
        cantTalkCallLater = "Kan ikke snakke nu, ringer senere";
        cantTalkText = "Kan ikke snakke nu, skriv til mig";
        onMyWay = "Er på vej...";
        customMessage = "Brugerindstillet besked";
        sms = "SMS";
        drag = "Træk";
        dismiss = "Afvis";
        readMore = "Se mere";
        blockContactConfirm = "Er du sikker på, at du vil blokere denne kontakt?";

        //caller id no results
        noNetworkResults = "Der var ingen resultater på grund af dårlig netværksdækning.";
        // noNetworkResults and privateNumber cover the no-result cases on the caller-ID screen.
        privateNumber = "Privat nummer...";

        //end call panel
        searching = "Søger...";
        // Labels for the panel shown after a call ends, including the outcome names and the redial
        // and save actions.
        callComplete = "Opkald gennemført";
        noAnswer = "Intet svar";
        other = "Andet";
        redial = "Ring igen";
        callNow = "Ring nu!";
        save = "Gem";

        //missed call panel
        missedCall = "Ubesvaret opkald hos: ##1";
        contactSaved = "Kontakt gemt";
        newContact = "Ny kontakt";
        send = "Send";

        //call info panel
        foundIn = "Fundet i";
        // foundIn and foundInContacts are separate fields, so the two labels can be changed
        // independently.
        foundInContacts = "Fundet i kontakter";

        //write-a-review view
        writeReviewOptional = "Skriv en bedømmelse (ikke obligatorisk)";
        // writeReviewOptional and writeReview differ only by the "(ikke obligatorisk)" suffix.
        writeReview = "Skriv en bedømmelse";
        ratingSent = "Bedømmelse sendt";

        //commonly used labels
        rateCompany = "Bedøm denne virksomhed";

        // settingsLabel and settingsMenu (further down) both start in lower case and differ in
        // grammatical form, so they cannot be swapped for one another.
        settingsLabel = "indstillinger";
        callerIdSettingsTitle = "Caller-ID indstillinger";
        missedCallTitle = "Ubesvaret opkald";
        // Each caller-ID screen setting pairs a short title with a longer explanation: missed
        // call, completed call, no answer, and unknown caller further down.
        missedCallCallerIdText = "Caller-ID efter et ubesvaret opkald med flere muligheder for håndtere kontaktoplysninger.";
        completedCall = "Gennemført opkald";
        completedCallText = "Caller-ID efter gennemført opkald med flere muligheder for håndtere kontaktoplysninger.";
        noAnswerLabel = "Intet svar";
        noAnswerText = "Caller-ID efter ubesvaret opkald med med flere muligheder for håndtere kontaktoplysninger.";
        realTimeCallerId = "Real time Caller-ID";
        realTimeCallerIdText = "Identificér numre - selv dem som ikke er på din kontaktliste.";
        extras = "Ekstra";
        showCallerIdForContacts = "Vis caller-ID for kontakter i telefonbogen";
        realTimeCallerIdPlacement = "Placering af real time caller-ID";
        placement = "Placering";
        // top keeps a trailing space inside the literal; centerLabel and bottomLabel have none.
        top = "Top ";
        centerLabel = "Midten";
        bottomLabel = "Bund";
        about = "Om";
        usageAndPrivacyTerms = "Læs betingelserne for brug og privatliv";
        version = "Version";
        currentScreen = "Nuværende skærm";
        changesDelayNote = "Ændringer vil træde i kraft om få minutter";
        pleaseNote = "Bemærk venligst";
        // The wording here states that real time caller-ID needs at least one other caller-ID
        // setting turned on.
        realTimeCallerIdRequirement = "Real time caller-ID kan kun være aktiv med mindst én anden aktiveret caller-ID-indstilling.";
        unknownCaller = "Ukendt nummer";
        unknownCallerText = "Caller-ID efter opkald fra et nummer, som ikke findes på din kontaktliste, med flere muligheder for at håndtere kontaktoplysninger.";
        reportIssue = "Rapporter problem";

        freeCallerId = "Gratis Caller-ID";
        // The three lines are joined with + into a single constant with "\n\n" paragraph breaks;
        // it opens with a lower-case verb and no subject, and freeCallerIdEulaText below has the
        // same opening.
        freeCallerIdAnnouncement = "har nu gratis caller-ID. Det vil identificere numre for dig - selv dem som ikke er på din kontaktliste. Caller-ID vil vises som et pop op-vindue efter opkald og du kan fuldstændig justere det efter dine præferencer.\n\n" +
                "Aktivér/deaktivér caller-ID i indstillinger når som helst.\n\n" +
                "Læs betingelserne for brug og privatliv";
        // Same first paragraph as freeCallerIdAnnouncement, but its last two paragraphs describe
        // consent to the EULA and privacy policy instead of a link label.
        freeCallerIdEulaText = "har nu gratis caller-ID. Det vil identificere numre for dig - selv dem som ikke er på din kontaktliste. Caller-ID vil vises som et pop op-vindue efter opkald og du kan fuldstændig justere det efter dine præferencer.\n\n" +
                "Når du bruger denne service, erklærer du dig enig i EULA- og Anonymitetspolitikken (inklusive information om cookies).\n\n" +
                "Hvis du ikke er enig, så deaktiver venligst Caller-ID i indstillingerne.";

        settingsMenu = "indstillingerne";
        welcomeTitle = "Velkommen til %s";
        // welcomeMessage starts with a "%s" marker and, like welcomeTitle, has exactly one, built
        // as four paragraphs joined with +.
        welcomeMessage = "%s identificerer opkald for dig - selv dem, der ikke står i din kontaktliste. Caller ID vises som en pop-up under og efter opkald.\n\n" +
                "Du kan tilpasse Caller ID-skærme efter din præferencer i indstillingerne.\n\n" +
                "Ved at bruge denne tjeneste accepterer du EULA og fortrolighedspolitikken.\n\n" +
                "God fornøjelse!";
        goToApp = "Gå til app'en";
        block = "Bloker";
        blocked = "Blokeret";
        map = "KORT";
        like = "SYNES GODT OM";

        //contact edit activity
        unknownContactName = "Ukendt kontakt";
        // Texts for the contact edit form, from the intro lines to the field names, the submit
        // button and the opt-out choice.
        editPhoneInfo = "Rediger information for telefonnummer:";
        helpIdentifyNumber = "Hjælp andre med at identificere dette nummer";
        helpConfirm = "Ja - jeg vil gerne hjælpe!";
        helpThanks = "Tak for hjælpen!";
        businessNumber = "Forretningsnummer";
        category = "Kategori";
        businessName = "Forretningsnavn";
        // submit holds "GEM" in upper case, while save above holds "Gem".
        submit = "GEM";
        firstName = "Fornavn";
        lastName = "Efternavn";
        streetAddress = "Adresse";
        zipCode = "Postnummer";
        city = "By";
        fillOutPrefix = "Udfyld venlist alle felter";
        dontShowAgain = "Vis ikke denne skærm igen for dette nummer";

        //permission dialogs
        overlayPermissionTitle = "Overlapningstilladelse";
        // overlayPermissionMessage tells the user to press back after granting the permission, so
        // the screen that shows it must handle the return.
        overlayPermissionMessage = "For at bruge den gratis caller ID-funktion, skal vi bede dig om overlapningstilladelsen. Når du har aktiveret tilladelsen, så bare tryk på tilbage";
        okay = "Okay";
        permissionsExplainedTitle = "Forklaring af tilladelser";  // for permission error view title
        permissionsNeededText = "For at kunne bruge alle appfunktioner er følgende tilladelser påkrævede:"; // for permission error view text
        changesSaved = "Ændringer gemt";
        useLocationForSearch = "Brug din placering til at forbedre dine søgeresultater";
        // permissionsRequiredMessage ends in a yes/no question, so it needs two choices in its
        // dialog.
        permissionsRequiredMessage = "For at aktivere Caller ID-funktioner skal du give alle tilladelser. Vil du ændre tilladelsesindstillinger?";
        enableMoreScreens = "Aktivér venligst mindst én til Caller ID-skærm for at bruge denne funktion";
        neverAskAgain = "Spørg ikke igen";
    }

}
