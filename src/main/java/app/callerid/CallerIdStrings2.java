package app.callerid;

/**
 * Danish text for the caller-ID screens, assigned to fields inherited from
 * LocalizedStrings.BaseStrings; any field not set here keeps whatever the base class gives it.
 */
public final class CallerIdStrings2 extends LocalizedStrings.BaseStrings {

    /**
     * Protected, so only this package or subclasses can build it. Every assignment must stay a
     * plain string literal so the set can be swapped per language without code changes.
     */
    protected CallerIdStrings2() {
        // "xxx" in these statistics lines is a placeholder left in the text, to be replaced with
        // the contact name before display; translations must keep it verbatim.
        callsTodayText = "Antal opkald med xxx i dag: ";
        callsWeekText = "Antal opkald med xxx i denne uge: ";
        callsMonthText = "Antal opkald med xxx i denne måned: ";
        minutesTodayText = "Minutters opkald med xxx i dag: ";
        minutesWeekText = "Minutters opkald med xxx i denne uge: ";
        minutesMonthText = "Minutters opkald med xxx i denne måned: ";
        minutesTotalText = "Minutters opkald med xxx i alt: ";

        //weather
        weatherClear = "Klart";
        weatherCloudy = "Overskyet";
        weatherFog = "Tåget";
        weatherHazy = "Diset";
        weatherIcy = "Isglat";
        weatherRain = "Regn";
        weatherSnow = "Sne";
        weatherStorm = "Storm";
        weatherWindy = "Blæsende";
        weatherUnknown = "Ukendt";

        swipeToStartText = "Swipe for at komme i gang med det samme!";
        getInformedTitle = "Vær mere informeret";
        getInformedDescription = "Se nemt information om opkald til dine kontakter. Se også statistikker mm.";
        contactsPermissionQuestion = "Må vi få adgang til dine kontakter?";
        continueLabel = "Fortsæt";

        whoIsCallingTitle = "Hvem ringer?";
        whoIsCallingDescription = "Få øjeblikkeligt gratis info om, hvem der ringer til dig - også hvis vedkommende ikke er i dine kontakter.";
        callPermissionQuestion = "Må vi administrere opkald?";

        nearbyTitle = "Hvem er i nærheden?";
        nearbyDescription = "Se i real-time, om dine kontakter er i nærheden.";
        locationPermissionQuestion = "Må vi se din placering?";

        numberDisplayNewTitle = "Ny funktion til nummervisning";
        tryNumberDisplay = "Prøv nummervisning";
        noThanks = "Nej tak";
        // "%s" is a format slot, so this string should go through String.format with exactly one
        // argument; adding or removing a "%s" changes the argument count callers must pass.
        numberDisplayNewFeatureText = "Ny funktion giver %s mulighed for at identificere opkald for dig";
        // One "%s" slot, same rule as above.
        identifiesCallsText = "%s identificerer opkald for dig";
        allowLabel = "Tillad";
        denyLabel = "Afvis";

        //caller id screen labels
        spamNumberLabel = "SPAM-nummer";
        searchResultLabel = "Søgeresultat";
        unknownContactLabel = "Ukendt kontakt";
        writeEmailLabel = "Skriv en e-mail";
        setReminderLabel = "Indstil en påmindelse";
        stopAdsLabel = "Slut med reklamer";
        contactWhatsappLabel = "Kontakt via Whatsapp";
        contactSkypeLabel = "Kontakt via Skype";
        searchGoogleLabel = "Søg på Google";
        warnFriendsLabel = "Advar dine venner";
        optionsLabel = "Alternativer";
        detailsLabel = "Detaljer";
        sponsoredLabel = "Sponsoreret";
        installLabel = "Installer";
        endCallLabel = "ASLUT OPKALD";
        identifyContactLabel = "Identificer kontakt";
        enterNameLabel = "Indtast navn";
        cancelLabel = "Annuller";
        reminderLabel = "Påmindelse";
        // "###" is a literal marker to be replaced with the phone number; it is not a format
        // specifier, so String.format leaves it untouched.
        callBackText = "Ring tilbage ###";
        avoidSpamCallsTitle = "Undgå Spam-opkald";
        // Contains the "###" number marker, and ends with a trailing space so that a download link
        // can be appended directly after it.
        spamShareMessage = "Hej, jeg ville bare sige, at jeg modtager spam-opkald fra dette nummer: ###\n\nHvis du ønsker at modtage alarmer om spam, download denne app med opkalds-id: ";
        // Ends with a trailing space so appended text follows directly; removing it would join the
        // last word to whatever is appended.
        contactShareMessage = "Hej, jeg vil dele denne kontakt med dig. Klik på vedhæftningen for at gemme kontakten.\n\nHent CIA for at identificere ukendte numre ";
        contactSuggestionLabel = "Kontaktforslag";
        undoLabel = "Fortryd";
        numberBlockedText = "Nummeret er blokeret";
        numberUnblockedText = "Nummeret er ikke længere blokeret";
        reminderSetText = "Påmindelse er indstillet";
        chooseTimeLabel = "Vælg et tidspunkt";
        fiveMinutesLabel = "5 minutter";
        thirtyMinutesLabel = "30 minutter";
        oneHourLabel = "1 time";
        customTimeLabel = "Brugerindstillet tid";
        quickReplyCallLaterText = "Kan ikke snakke nu, ringer senere";
        quickReplyTextMeText = "Kan ikke snakke nu, skriv til mig";
        quickReplyOnWayText = "Er på vej...";
        customMessageLabel = "Brugerindstillet besked";
        smsLabel = "SMS";
        dragLabel = "Træk";
        declineLabel = "Afvis";
        seeMoreLabel = "Se mere";
        confirmBlockContactText = "Er du sikker på, at du vil blokere denne kontakt?";

        //caller id no results
        noResultsNetworkText = "Der var ingen resultater på grund af dårlig netværksdækning.";
        privateNumberLabel = "Privat nummer...";

        //end call panel
        searchingLabel = "Søger...";
        callCompletedLabel = "Opkald gennemført";
        noAnswerLabel = "Intet svar";
        otherLabel = "Andet";
        callAgainLabel = "Ring igen";
        callNowLabel = "Ring nu!";
        saveLabel = "Gem";

        //missed call panel
        missedCallAtText = "Ubesvaret opkald hos: ##1";
        contactSavedText = "Kontakt gemt";
        newContactLabel = "Ny kontakt";
        sendLabel = "Send";

        //call info panel
        foundInLabel = "Fundet i";
        foundInContactsLabel = "Fundet i kontakter";

        //write-a-review view
        writeReviewOptionalHint = "Skriv en bedømmelse (ikke obligatorisk)";
        writeReviewLabel = "Skriv en bedømmelse";
        reviewSentText = "Bedømmelse sendt";

        //commonly used labels
        rateBusinessLabel = "Bedøm denne virksomhed";

        // Lower-case on purpose, since it may be placed in the middle of a sentence;
        // settingsWordLabel below is the definite form.
        settingsLabel = "indstillinger";
        callerIdSettingsTitle = "Caller-ID indstillinger";
        missedCallLabel = "Ubesvaret opkald";
        missedCallFeatureText = "Caller-ID efter et ubesvaret opkald med flere muligheder for håndtere kontaktoplysninger.";
        completedCallLabel = "Gennemført opkald";
        completedCallFeatureText = "Caller-ID efter gennemført opkald med flere muligheder for håndtere kontaktoplysninger.";
        noAnswerOptionLabel = "Intet svar";
        missedCallFeatureText2 = "Caller-ID efter ubesvaret opkald med med flere muligheder for håndtere kontaktoplysninger.";
        realTimeCallerIdTitle = "Real time Caller-ID";
        realTimeCallerIdDescription = "Identificér numre - selv dem som ikke er på din kontaktliste.";
        extraLabel = "Ekstra";
        showCallerIdContactsLabel = "Vis caller-ID for kontakter i telefonbogen";
        realTimePlacementLabel = "Placering af real time caller-ID";
        placementLabel = "Placering";
        // The trailing space is part of the label; trimming it changes how it lines up with
        // whatever follows.
        topLabel = "Top ";
        middleLabel = "Midten";
        bottomLabel = "Bund";
        aboutLabel = "Om";
        readTermsLabel = "Læs betingelserne for brug og privatliv";
        versionLabel = "Version";
        currentScreenLabel = "Nuværende skærm";
        changesDelayNotice = "Ændringer vil træde i kraft om få minutter";
        pleaseNoteTitle = "Bemærk venligst";
        realTimeRequiresOtherNotice = "Real time caller-ID kan kun være aktiv med mindst én anden aktiveret caller-ID-indstilling.";
        unknownNumberLabel = "Ukendt nummer";
        unknownNumberFeatureText = "Caller-ID efter opkald fra et nummer, som ikke findes på din kontaktliste, med flere muligheder for at håndtere kontaktoplysninger.";
        reportProblemLabel = "Rapporter problem";

        freeCallerIdTitle = "Gratis Caller-ID";
        // Begins without a subject because the app name is expected to be placed in front of it.
        // The three parts are joined at compile time into one string with blank lines between
        // paragraphs.
        freeCallerIdIntro = "har nu gratis caller-ID. Det vil identificere numre for dig - selv dem som ikke er på din kontaktliste. Caller-ID vil vises som et pop op-vindue efter opkald og du kan fuldstændig justere det efter dine præferencer.\n\n" +
                "Aktivér/deaktivér caller-ID i indstillinger når som helst.\n\n" +
                "Læs betingelserne for brug og privatliv";
        // Like freeCallerIdIntro, this begins mid-sentence and is joined into one string; the
        // second paragraph carries the EULA consent wording.
        freeCallerIdEulaText = "har nu gratis caller-ID. Det vil identificere numre for dig - selv dem som ikke er på din kontaktliste. Caller-ID vil vises som et pop op-vindue efter opkald og du kan fuldstændig justere det efter dine præferencer.\n\n" +
                "Når du bruger denne service, erklærer du dig enig i EULA- og Anonymitetspolitikken (inklusive information om cookies).\n\n" +
                "Hvis du ikke er enig, så deaktiver venligst Caller-ID i indstillingerne.";

        settingsWordLabel = "indstillingerne";
        // One "%s" slot for the name used in the welcome title.
        welcomeTitle = "Velkommen til %s";
        // Exactly one "%s" at the start; the other paragraphs have no format slots, so any literal
        // percent sign added here would have to be written as "%%".
        welcomeDescription = "%s identificerer opkald for dig - selv dem, der ikke står i din kontaktliste. Caller ID vises som en pop-up under og efter opkald.\n\n" +
                "Du kan tilpasse Caller ID-skærme efter din præferencer i indstillingerne.\n\n" +
                "Ved at bruge denne tjeneste accepterer du EULA og fortrolighedspolitikken.\n\n" +
                "God fornøjelse!";
        goToAppLabel = "Gå til app'en";
        blockLabel = "Bloker";
        blockedLabel = "Blokeret";
        shortLabel = "KORT";
        likeLabel = "SYNES GODT OM";

        //contact edit activity
        unknownContactTitle = "Ukendt kontakt";
        editPhoneInfoLabel = "Rediger information for telefonnummer:";
        helpIdentifyNumberLabel = "Hjælp andre med at identificere dette nummer";
        yesHelpLabel = "Ja - jeg vil gerne hjælpe!";
        thanksHelpText = "Tak for hjælpen!";
        businessNumberLabel = "Forretningsnummer";
        categoryLabel = "Kategori";
        businessNameLabel = "Forretningsnavn";
        saveUpperLabel = "GEM";
        firstNameLabel = "Fornavn";
        lastNameLabel = "Efternavn";
        addressLabel = "Adresse";
        zipCodeLabel = "Postnummer";
        cityLabel = "By";
        fillAllFieldsNotice = "Udfyld venlist alle felter";
        hideScreenForNumberLabel = "Vis ikke denne skærm igen for dette nummer";

        //permission dialogs
        overlayPermissionTitle = "Overlapningstilladelse";
        overlayPermissionDescription = "For at bruge den gratis caller ID-funktion, skal vi bede dig om overlapningstilladelsen. Når du har aktiveret tilladelsen, så bare tryk på tilbage";
        okLabel = "Okay";
        // Shown as the title of the permission error view.
        permissionExplanationTitle = "Forklaring af tilladelser";  // for permission error view title
        requiredPermissionsText = "For at kunne bruge alle appfunktioner er følgende tilladelser påkrævede:"; // for permission error view text
        changesSavedText = "Ændringer gemt";
        useLocationSearchText = "Brug din placering til at forbedre dine søgeresultater";
        allPermissionsText = "For at aktivere Caller ID-funktioner skal du give alle tilladelser. Vil du ændre tilladelsesindstillinger?";
        enableOneScreenNotice = "Aktivér venligst mindst én til Caller ID-skærm for at bruge denne funktion";
        dontAskAgainLabel = "Spørg ikke igen";
    }

}
