/*
 * Fills the text fields inherited from LocalizedStrings2.AdListener2 with Polish wording for call
 * statistics, weather, onboarding, caller ID screens, ratings, settings, permissions and call
 * blocking. Every value is assigned once, in the constructor. The class is final and the
 * constructor is protected, so only code in this package can create an instance. Several values
 * contain marker tokens such as xxx, %s, ### and ##1, and these are written here exactly as they
 * appear in the other strings that share them.
 */
package app.callerid;

/**
 * PolishStrings Provides polish strings
 */
public final class PolishStrings extends LocalizedStrings2.AdListener2 {


    /**
     * Each line only writes a field of the parent and none reads another back, so the order of
     * these assignments carries no dependency.
     */
    protected PolishStrings() {
        // The seven call and minute statistics strings each embed the same xxx marker. Each ends
        // with a colon and a space, and both are part of the value.
        this.callsTodayText = "Liczba połączeń z xxx dzisiaj: ";
        this.callsWeekText = "Liczba połączeń z xxx w tym tygodniu: ";
        this.callsMonthText = "Liczba połączeń z xxx w tym miesiącu: ";
        this.minutesTodayText = "Liczba minut połączeń z xxx dzisiaj: ";
        this.minutesWeekText = "Liczba minut połączeń z xxx w tym tygodniu: ";
        this.minutesMonthText = "Liczba minut połączeń z xxx w tym miesiącu: ";
        this.minutesTotalText = "Łączna liczba minut połączeń z xxx: ";
        // These are the weather condition words. unknown reads as "no information", not as an
        // unknown word.
        this.clear = "Bezchmurnie";
        this.cloudy = "Pochmurnie";
        this.foggy = "Mgła";
        this.hazy = "Zamglenia";
        this.icy = "Mroźnie";
        this.rainy = "Deszczowo";
        this.snowy = "Śnieg";
        this.stormy = "Burzowo";
        this.windy = "Wietrznie";
        this.unknown = "Brak informacji";
        // The onboarding texts that follow pair a heading, a description and a permission question
        // for each of three topics: contacts, calls and location.
        this.swipeToStart = "Przeciągnij by od razu rozpocząć!";
        this.beMoreInformed = "Odbieraj więcej informacji";
        this.beMoreInformedText = "Z łatwością sprawdzaj informacje o połączeniach od swoich kontaktów. Zyskaj dostęp do statystyk i wielu innych danych.";
        this.contactsAccessQuestion = "Czy możemy uzyskać dostęp do Twoich kontaktów?";
        this.proceed = "Dalej";
        this.whoIsCalling = "Kto dzwoni?";
        this.whoIsCallingText = "Natychmiast uzyskaj darmowe informacje o osobie dzwoniącej – nawet jeśli dzwoni ktoś spoza Twoich kontaktów.";
        this.manageCallsQuestion = "Czy możemy zarządzać połączeniami?";
        this.whoIsInVicinity = "Kto jest w pobliżu?";
        this.vicinityText = "Sprawdzaj na bieżąco kto z Twoich kontaktów jest w pobliżu.";
        this.locationQuestion = "Czy możemy sprawdzać Twoją lokalizację?";
        this.newCallerIdFeature = "Nowa funkcja identyfikacji numerów";
        this.tryCallerId = "Sprawdź numer";
        this.noThanks = "Nie, dziękuję";
        // newFeatureAllows and willIdentifyCalls each hold a single %s marker.
        this.newFeatureAllows = "Nowa funkcja pozwala aplikacji %s sprawdzać numery";
        this.willIdentifyCalls = "%s rozpozna dzwoniące do Ciebie osoby";
        this.allow = "Pozwól";
        this.deny = "Zabroń";
        this.spamCallerLabel = "Spammer";
        this.searchResultLabel = "Wynik wyszukiwania";
        // unknownContactLabel and unknownContactName hold the same text but are separate fields,
        // so changing one leaves the other as it is.
        this.unknownContactLabel = "Nieznany kontakt";
        this.writeEmail = "Napisz e-mail";
        this.setReminder = "Ustaw przypomnienie";
        this.getRidOfAds = "Pozbądź się reklam";
        this.contactWhatsapp = "Skontaktuj się w WhatsApp";
        this.contactSkype = "Skontaktuj się na Skype";
        this.searchGoogle = "Wyszukaj w Google";
        this.warnFriends = "Ostrzeż znajomych";
        this.alternatives = "Alternatywy";
        this.details = "Szczegóły";
        this.sponsored = "Sponsorowane";
        this.install = "Instaluj";
        // The capitals are part of the stored value; the same holds for map, like and submit
        // further down. Nothing here converts case.
        this.endCall = "ZAKOŃCZ POŁĄCZENIE";
        this.identifyContact = "Identyfikuj kontakt";
        this.enterName = "Wpisz nazwę";
        this.cancelLabel = "Anuluj";
        this.reminderLabel = "Przypomnienie";

        // callBackTemplate and spamAlertMessageTemplate use ### as their marker, while missedCall
        // further down uses ##1.
        this.callBackTemplate = "Oddzwoń ###";
        this.avoidSpamCallsTitle = "Unikaj spammerów";
        // The \n\n escape puts a blank line between the warning and the closing invitation, which
        // ends with a colon and a space. shareContactMessage below uses the same layout.
        this.spamAlertMessageTemplate = "Hej, otrzymuję niechciane połączenia z tego numeru: ###\n\nJeżeli chcesz dostawać powiadomienia o spamie, pobierz tę aplikację do identyfikacji połączeń przychodzących: ";

        this.shareContactMessage = "Hej, piszę żeby udostępnić Ci ten kontakt. Kliknij załącznik by go zapisać.\n\nPobierz aplikację CIA identyfikującą nieznane numery: ";

        this.contactSuggestion = "Propozycje kontaktu";
        this.undo = "Cofnij";
        // The blocked and unblocked toasts differ only in their last word.
        this.numberBlockedToast = "Numer jest zablokowany";
        this.numberUnblockedToast = "Numer jest odblokowany";
        this.reminderSetToast = "Ustawiono przypomnienie";
        this.pickTime = "Wybierz czas";
        this.fiveMinutes = "5 minut";
        this.thirtyMinutes = "30 minut";
        this.oneHour = "1 godzina";
        this.customTime = "Inny czas";
        this.cantTalkCallLater = "Teraz nie mogę rozmawiać, oddzwonię później";
        this.cantTalkText = "Teraz nie mogę rozmawiać, napisz SMSa";
        this.onMyWay = "Już jadę...";
        this.customMessage = "Własna wiadomość";
        this.sms = "SMS";
        this.drag = "Przeciągnij";
        this.dismiss = "Odrzuć";
        this.readMore = "Więcej";
        this.blockContactConfirm = "Na pewno chcesz zablokować ten kontakt?";
        this.noNetworkResults = "Brak wyników ze względu na słaby zasięg sieci.";
        // privateNumber and searching end with three full stops rather than a single ellipsis
        // character, and pleaseWait further down does the same.
        this.privateNumber = "Numer prywatny...";
        this.searching = "Szukanie...";

        // callComplete here and completedCall below hold identical text, as do noAnswer and
        // noAnswerLabel. Each pair is still two independent fields.
        this.callComplete = "Rozmowa zakończona";
        this.noAnswer = "Brak odpowiedzi";
        this.other = "Inne";
        this.redial = "Zadzwoń ponownie";
        this.callNow = "Zadzwoń teraz!";

        this.save = "Zapisz";
        // The ##1 marker differs from the ### used by callBackTemplate above.
        this.missedCall = "Nieodebrane połączenie o: ##1";
        this.contactSaved = "Kontakt zapisany";
        this.newContact = "Nowy Kontakt";

        this.send = "Wyślij";
        this.foundIn = "Znaleziono w";
        this.foundInContacts = "Znaleziono w kontaktach";


        // Rating
        this.writeReviewOptional = "Napisz opinię (opcjonalne)";
        // writeReview is writeReviewOptional without the "(opcjonalne)" suffix.
        this.writeReview = "Napisz opinię";
        this.ratingSent = "Opinia wysłana";
        this.rateCompany = "Oceń tą firmę";

        // This is the lowercase nominative form. settingsMenu below holds the locative form
        // "ustawieniach", so the two are not interchangeable inside a sentence.
        this.settingsLabel = "ustawienia";

        this.callerIdSettingsTitle = "Ustawienia Identyfikatora Dzwoniącego";
        this.missedCallTitle = "Nieodebrane połączenie";
        // The missed, completed and unanswered screen descriptions end with the same phrase about
        // follow-up actions on the contact.
        this.missedCallCallerIdText = "Identyfikator dzwoniącego po nieodebranym połączeniu z wieloma opcjami dalszych działań na kontakcie.";
        this.completedCall = "Rozmowa zakończona";
        this.completedCallText = "Identyfikator dzwoniącego po zakończonej rozmowie z wieloma opcjami dalszych działań na kontakcie.";
        this.noAnswerLabel = "Brak odpowiedzi";
        this.noAnswerText = "Identyfikator dzwoniącego po nieodebranej rozmowie z wieloma opcjami dalszych działań na kontakcie.";
        this.realTimeCallerId = "Identyfikator dzwoniącego w czasie rzeczywistym";
        this.realTimeCallerIdText = "Identyfikuj osoby dzwoniące - nawet te, których nie masz na liście kontaktów.";
        this.extras = "Dodatki";
        this.showCallerIdForContacts = "Pokazuj identyfikator dzwoniącego dla kontaktów z książki telefonicznej.";
        this.realTimeCallerIdPlacement = "Umieszczenie identyfikatora dzwoniącego w czasie rzeczywistym";
        this.placement = "Zamówienie";
        this.top = "Góra";
        this.centerLabel = "Środek";
        this.bottomLabel = "Dół";
        this.about = "O nas";
        this.usageAndPrivacyTerms = "Przeczytaj Warunki Używania oraz Prywatności";
        this.version = "Wersja";
        this.currentScreen = "Bieżący ekran";
        this.changesDelayNote = "Zmiany zostaną wykonane w przeciągu kilku minut";
        this.pleaseNote = "Uwaga";
        // This note and enableMoreScreens further down both say that at least one other caller ID
        // screen must be on.
        this.realTimeCallerIdRequirement = "Identyfikator dzwoniącego w czasie rzeczywistym może być aktywny tylko z przynajmniej jeszcze jedną opcją identyfikatora dzwoniącego.";
        this.unknownCaller = "Nieznany numer";
        this.unknownCallerText = "Identyfikator dzwoniącego po połączeniu od numeru spoza listy kontaktów z wieloma opcjami dalszych działań na kontakcie.";
        this.reportIssue = "Zgłoś problem";

        this.freeCallerId = "Darmowy Identyfikator Dzwoniącego";
        // The text block removes the shared indentation and turns each blank line into an empty
        // line between paragraphs. It has no trailing newline because the closing quotes sit on
        // the last text line. The value starts with a lowercase word and no leading space, and its
        // last line matches usageAndPrivacyTerms exactly.
        this.freeCallerIdAnnouncement = """
                teraz ma darmowy identyfikator dzwoniącego. Zidentyfikuje on dla Ciebie osoby dzwoniące - nawet te, których nie masz na swojej liście kontaktów. Identyfikator Dzwoniącego wyświetli się jako pop-up po rozmowach i możesz go w pełni przystosować do swoich preferencji.

                Włącz/wyłącz identyfikator dzwoniącego w ustawieniach w dowolnym momencie.

                Przeczytaj Warunki Używania oraz Prywatności""";
        this.welcomeTitle = "Witamy w %s";
        // welcomeMessage opens with a %s marker, and welcomeTitle above also holds one %s. Like
        // the block above, it ends without a newline.
        this.welcomeMessage = """
                %s identyfikuje dzwoniące do Ciebie osoby - nawet te, których nie masz w kontaktach. ID dzwoniącego pojawi się w wyskakującym okienku podczas połączeń i po nich.

                Ekran ID dzwoniącego można dostosować do własnych preferencji w ustawieniach.

                Korzystając z usługi, wyrażasz zgodę na warunki Umowy licencyjnej użytkownika końcowego (EULA) oraz Polityki prywatności.

                Miłego korzystania!""";
        this.settingsMenu = "ustawieniach";
        // The first paragraph repeats freeCallerIdAnnouncement word for word. The later paragraphs
        // are replaced with consent and opt-out wording that points to the settings.
        this.freeCallerIdEulaText = """
                teraz ma darmowy identyfikator dzwoniącego. Zidentyfikuje on dla Ciebie osoby dzwoniące - nawet te, których nie masz na swojej liście kontaktów. Identyfikator Dzwoniącego wyświetli się jako pop-up po rozmowach i możesz go w pełni przystosować do swoich preferencji.

                Korzystając z niniejszej usługi wyrażasz zgodę na Licencję Użytkownika (EULA) oraz Politykę Prywatności (zawiera informacje na temat cookies).

                Jeżeli nie wyrażasz zgody, wyłącz identyfikację numeru dzwoniącego w ustawieniach.""";
        this.goToApp = "Idź do aplikacji";

        this.block = "Zablokuj";
        this.map = "MAPA";
        this.like = "POLUB";
        this.unknownContactName = "Nieznany kontakt";
        this.editPhoneInfo = "Edytuj informacje dla numeru telefonu:";
        this.helpIdentifyNumber = "Pomóż innym zidentyfikować ten numer";
        this.helpConfirm = "Jasne - chętnie pomogę!";
        this.helpThanks = "Dziękujemy za pomoc!";
        this.businessNumber = "Numer firmowy";
        this.category = "Kategoria";
        this.businessName = "Nazwa firmy";
        // This is the capitalised form of the same word that save holds, kept as a separate field.
        this.submit = "ZAPISZ";
        this.firstName = "Imię";
        this.lastName = "Nazwisko";
        this.streetAddress = "Adres";
        this.zipCode = "Kod pocztowy";
        this.city = "Miasto";
        this.fillOutPrefix = "Proszę, uzupełnij pola.";
        this.dontShowAgain = "Nie pokazuj tego ekranu ponownie dla tego numeru";


        //Permission
        this.okay = "OK";
        this.permissionsNeededText = "Poniższe uprawnienia są potrzebne do korzystania ze wszystkich funkcji aplikacji:";
        this.permissionsExplainedTitle = "Wyjaśnienie uprawnień";
        this.overlayPermissionTitle = "Zezwolenie na rysowanie na innych aplikacjach";
        // The quotes around the back button name are the Polish „ and ” characters, not ASCII
        // quotes, so they need no escaping inside the Java literal.
        this.overlayPermissionMessage = "Aby móc korzystać z darmowej funkcji identyfikowania dzwoniących, wymagane jest zezwolenie na rysowanie na innych aplikacjach. Po włączeniu uprawnienia naciśnij przycisk „wstecz”.";
        this.changesSaved = "Zmiany zapisano";
        this.useLocationForSearch = "Skorzystaj z lokalizacji by poprawić wyniki wyszukiwania";
        this.permissionsRequiredMessage = "Aby uruchomić funkcję identyfikacji połączeń musisz udzielić wszystkich pozwoleń. Czy chcesz zmienić ustawienia pozwoleń?";
        this.enableMoreScreens = "Włącz jeszcze przynajmniej jeden ekran identyfikacji połączeń, by móc skorzystać z tej funkcji.";
        this.neverAskAgain = "Nie pytaj ponownie";

        //Blocked Calls
        this.callBlocking = "Blokowanie połączeń";
        this.manageBlockedNumbers = "Zarządzaj blokowanymi numerami";
        // manageTheNumbers and blocksForYou are sentence fragments with no marker, so neither
        // reads as a complete sentence on its own.
        this.manageTheNumbers = "Zarządzaj numerami, które";
        this.blocksForYou = "blokuje za Ciebie";
        this.blockedNumbers = "Zablokowane numery";
        this.callLog = "Historia połączeń";
        this.selectCountry = "Wybierz kraj";
        this.whatToBlock = "Co zablokować";
        this.howToBlock = "Jak blokować";
        this.myBlockedNumbers = "Moje zablokowane numery";
        this.hiddenNumbers = "Ukryte numery";
        this.internationalNumbers = "Numery międzynarodowe";
        this.addManually = "Dodaj ręcznie";
        this.unknownNumberCallers = "Dzwoniący, których numery są pokazywane jako nieznane";
        this.countryPrefixCallers = "Dzwoniący z numerem kraju innym niż Twój";
        this.myList = "Moja lista";
        this.myContacts = "Moje kontakty";
        // blockPrefix, enterPrefix and prefix all use "numer kierunkowy" for the number prefix.
        this.blockPrefix = "Zablokuj numer kierunkowy";
        this.blockPrefixText = "Blokuj numery rozpoczynające się od:";
        this.enterPrefix = "Wpisz numer kierunkowy";
        this.filterCountryOrNumber = "Filtruj kraj lub numer";
        this.blockNumber = "Zablokuj numer";
        this.enterNumber = "Wpisz numer";
        this.searchByCountry = "Wyszukaj po kraju";
        this.pleaseWait = "Zaczekaj...";
        this.blockContactsFromContacts = "Blokuj połączenia od kontaktów";
        this.prefix = "Numer kierunkowy";
        this.manual = "Ręcznie";
        this.contact = "Kontakt";
    }
}
