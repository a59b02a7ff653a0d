package app.callerid;

/**
 * PolishStrings Provides polish strings
 */
public final class PolishStrings extends LocalizedStrings2.AdListener2 {


    protected PolishStrings() {
        // Keep tokens such as "xxx" exactly as written in every stats string, because the text
        // around them assumes they stay in place.
        this.statsCallsToday = "Liczba połączeń z xxx dzisiaj: ";
        this.statsCallsThisWeek = "Liczba połączeń z xxx w tym tygodniu: ";
        this.statsCallsThisMonth = "Liczba połączeń z xxx w tym miesiącu: ";
        this.statsMinutesToday = "Liczba minut połączeń z xxx dzisiaj: ";
        this.statsMinutesThisWeek = "Liczba minut połączeń z xxx w tym tygodniu: ";
        this.statsMinutesThisMonth = "Liczba minut połączeń z xxx w tym miesiącu: ";
        this.statsMinutesTotal = "Łączna liczba minut połączeń z xxx: ";
        this.weatherClear = "Bezchmurnie";
        this.weatherCloudy = "Pochmurnie";
        this.weatherFog = "Mgła";
        this.weatherHaze = "Zamglenia";
        this.weatherFrosty = "Mroźnie";
        this.weatherRainy = "Deszczowo";
        this.weatherSnow = "Śnieg";
        this.weatherStormy = "Burzowo";
        this.weatherWindy = "Wietrznie";
        this.weatherNoInformation = "Brak informacji";
        this.swipeToStart = "Przeciągnij by od razu rozpocząć!";
        this.getMoreInfoTitle = "Odbieraj więcej informacji";
        this.getMoreInfoDescription = "Z łatwością sprawdzaj informacje o połączeniach od swoich kontaktów. Zyskaj dostęp do statystyk i wielu innych danych.";
        this.contactsPermissionQuestion = "Czy możemy uzyskać dostęp do Twoich kontaktów?";
        this.next = "Dalej";
        this.whoIsCallingTitle = "Kto dzwoni?";
        this.whoIsCallingDescription = "Natychmiast uzyskaj darmowe informacje o osobie dzwoniącej – nawet jeśli dzwoni ktoś spoza Twoich kontaktów.";
        this.phonePermissionQuestion = "Czy możemy zarządzać połączeniami?";
        this.whoIsNearbyTitle = "Kto jest w pobliżu?";
        this.whoIsNearbyDescription = "Sprawdzaj na bieżąco kto z Twoich kontaktów jest w pobliżu.";
        this.locationPermissionQuestion = "Czy możemy sprawdzać Twoją lokalizację?";
        this.numberLookupTitle = "Nowa funkcja identyfikacji numerów";
        this.checkNumber = "Sprawdź numer";
        this.noThanks = "Nie, dziękuję";
        // "%s" is a format placeholder, so each string keeps exactly one. Adding another without a
        // matching argument makes String.format throw.
        this.numberLookupDescription = "Nowa funkcja pozwala aplikacji %s sprawdzać numery";
        this.callerRecognitionDescription = "%s rozpozna dzwoniące do Ciebie osoby";
        this.allow = "Pozwól";
        this.deny = "Zabroń";
        this.spammer = "Spammer";
        this.searchResult = "Wynik wyszukiwania";
        this.unknownContact = "Nieznany kontakt";
        this.writeEmail = "Napisz e-mail";
        this.setReminder = "Ustaw przypomnienie";
        this.removeAds = "Pozbądź się reklam";
        this.contactOnWhatsApp = "Skontaktuj się w WhatsApp";
        this.contactOnSkype = "Skontaktuj się na Skype";
        this.searchOnGoogle = "Wyszukaj w Google";
        this.warnFriends = "Ostrzeż znajomych";
        this.alternatives = "Alternatywy";
        this.details = "Szczegóły";
        this.sponsored = "Sponsorowane";
        this.install = "Instaluj";
        this.endCall = "ZAKOŃCZ POŁĄCZENIE";
        this.identifyContact = "Identyfikuj kontakt";
        this.enterName = "Wpisz nazwę";
        this.cancel = "Anuluj";
        this.reminder = "Przypomnienie";

        // "###" is a token inside the text and must stay unchanged in translation, as must the
        // "###" in the share message below.
        this.callBackMessage = "Oddzwoń ###";
        this.avoidSpammers = "Unikaj spammerów";
        // "\n\n" separates the warning from the trailing download prompt. The string ends with ":
        // " and a space, so whatever follows is joined directly.
        this.spamWarningShareMessage = "Hej, otrzymuję niechciane połączenia z tego numeru: ###\n\nJeżeli chcesz dostawać powiadomienia o spamie, pobierz tę aplikację do identyfikacji połączeń przychodzących: ";

        this.contactShareMessage = "Hej, piszę żeby udostępnić Ci ten kontakt. Kliknij załącznik by go zapisać.\n\nPobierz aplikację CIA identyfikującą nieznane numery: ";

        this.contactSuggestions = "Propozycje kontaktu";
        this.undo = "Cofnij";
        this.numberBlocked = "Numer jest zablokowany";
        this.numberUnblocked = "Numer jest odblokowany";
        this.reminderSet = "Ustawiono przypomnienie";
        this.chooseTime = "Wybierz czas";
        this.fiveMinutes = "5 minut";
        this.thirtyMinutes = "30 minut";
        this.oneHour = "1 godzina";
        this.customTime = "Inny czas";
        this.replyCallLater = "Teraz nie mogę rozmawiać, oddzwonię później";
        this.replySendSms = "Teraz nie mogę rozmawiać, napisz SMSa";
        this.replyOnMyWay = "Już jadę...";
        this.customMessage = "Własna wiadomość";
        this.sms = "SMS";
        this.swipe = "Przeciągnij";
        this.decline = "Odrzuć";
        this.more = "Więcej";
        this.confirmBlockContact = "Na pewno chcesz zablokować ten kontakt?";
        this.noResultsWeakNetwork = "Brak wyników ze względu na słaby zasięg sieci.";
        this.privateNumber = "Numer prywatny...";
        this.searching = "Szukanie...";

        this.callEnded = "Rozmowa zakończona";
        this.noAnswer = "Brak odpowiedzi";
        this.other = "Inne";
        this.callAgain = "Zadzwoń ponownie";
        this.callNow = "Zadzwoń teraz!";

        this.save = "Zapisz";
        // "##1" is a separate token from "###" and must also be kept unchanged.
        this.missedCallAt = "Nieodebrane połączenie o: ##1";
        this.contactSaved = "Kontakt zapisany";
        this.newContact = "Nowy Kontakt";

        this.send = "Wyślij";
        this.foundIn = "Znaleziono w";
        this.foundInContacts = "Znaleziono w kontaktach";


        // Rating
        this.writeReviewOptional = "Napisz opinię (opcjonalne)";
        this.writeReview = "Napisz opinię";
        this.reviewSent = "Opinia wysłana";
        this.rateCompany = "Oceń tą firmę";

        this.notificationSettings = "ustawienia";

        this.callerIdSettings = "Ustawienia Identyfikatora Dzwoniącego";
        this.missedCallTitle = "Nieodebrane połączenie";
        this.missedCallDescription = "Identyfikator dzwoniącego po nieodebranym połączeniu z wieloma opcjami dalszych działań na kontakcie.";
        this.completedCallTitle = "Rozmowa zakończona";
        this.completedCallDescription = "Identyfikator dzwoniącego po zakończonej rozmowie z wieloma opcjami dalszych działań na kontakcie.";
        this.noAnswerTitle = "Brak odpowiedzi";
        this.noAnswerDescription = "Identyfikator dzwoniącego po nieodebranej rozmowie z wieloma opcjami dalszych działań na kontakcie.";
        this.realTimeCallerId = "Identyfikator dzwoniącego w czasie rzeczywistym";
        this.realTimeCallerIdDescription = "Identyfikuj osoby dzwoniące - nawet te, których nie masz na liście kontaktów.";
        this.extras = "Dodatki";
        this.showForContactsDescription = "Pokazuj identyfikator dzwoniącego dla kontaktów z książki telefonicznej.";
        this.realTimeCallerIdPlacement = "Umieszczenie identyfikatora dzwoniącego w czasie rzeczywistym";
        this.order = "Zamówienie";
        this.top = "Góra";
        this.middle = "Środek";
        this.bottom = "Dół";
        this.aboutUs = "O nas";
        this.readTermsAndPrivacy = "Przeczytaj Warunki Używania oraz Prywatności";
        this.version = "Wersja";
        this.currentScreen = "Bieżący ekran";
        this.changesTakeEffect = "Zmiany zostaną wykonane w przeciągu kilku minut";
        this.warning = "Uwaga";
        this.realTimeCallerIdWarning = "Identyfikator dzwoniącego w czasie rzeczywistym może być aktywny tylko z przynajmniej jeszcze jedną opcją identyfikatora dzwoniącego.";
        this.unknownNumberTitle = "Nieznany numer";
        this.unknownNumberDescription = "Identyfikator dzwoniącego po połączeniu od numeru spoza listy kontaktów z wieloma opcjami dalszych działań na kontakcie.";
        this.reportProblem = "Zgłoś problem";

        this.freeCallerIdTitle = "Darmowy Identyfikator Dzwoniącego";
        // This text starts in lowercase mid-sentence, so it reads as a continuation of text shown
        // before it. It is a text block: common indentation is stripped, the blank lines stay as
        // paragraph breaks, and there is no trailing newline because the closing quotes share the
        // last line.
        this.freeCallerIdDescription = """
                teraz ma darmowy identyfikator dzwoniącego. Zidentyfikuje on dla Ciebie osoby dzwoniące - nawet te, których nie masz na swojej liście kontaktów. Identyfikator Dzwoniącego wyświetli się jako pop-up po rozmowach i możesz go w pełni przystosować do swoich preferencji.

                Włącz/wyłącz identyfikator dzwoniącego w ustawieniach w dowolnym momencie.

                Przeczytaj Warunki Używania oraz Prywatności""";
        this.welcomeTitle = "Witamy w %s";
        // Text block with a single "%s" at the start. The blank lines become paragraph breaks in
        // the displayed text.
        this.welcomeDescription = """
                %s identyfikuje dzwoniące do Ciebie osoby - nawet te, których nie masz w kontaktach. ID dzwoniącego pojawi się w wyskakującym okienku podczas połączeń i po nich.

                Ekran ID dzwoniącego można dostosować do własnych preferencji w ustawieniach.

                Korzystając z usługi, wyrażasz zgodę na warunki Umowy licencyjnej użytkownika końcowego (EULA) oraz Polityki prywatności.

                Miłego korzystania!""";
        this.inSettings = "ustawieniach";
        // Like freeCallerIdDescription, this begins mid-sentence in lowercase and keeps its
        // blank-line paragraph breaks.
        this.freeCallerIdEulaDescription = """
                teraz ma darmowy identyfikator dzwoniącego. Zidentyfikuje on dla Ciebie osoby dzwoniące - nawet te, których nie masz na swojej liście kontaktów. Identyfikator Dzwoniącego wyświetli się jako pop-up po rozmowach i możesz go w pełni przystosować do swoich preferencji.

                Korzystając z niniejszej usługi wyrażasz zgodę na Licencję Użytkownika (EULA) oraz Politykę Prywatności (zawiera informacje na temat cookies).

                Jeżeli nie wyrażasz zgody, wyłącz identyfikację numeru dzwoniącego w ustawieniach.""";
        this.goToApp = "Idź do aplikacji";

        this.block = "Zablokuj";
        this.map = "MAPA";
        this.like = "POLUB";
        this.bottomSheetUnknownContact = "Nieznany kontakt";
        this.editInfoForNumber = "Edytuj informacje dla numeru telefonu:";
        this.helpIdentifyNumber = "Pomóż innym zidentyfikować ten numer";
        this.sureHappyToHelp = "Jasne - chętnie pomogę!";
        this.thanksForHelp = "Dziękujemy za pomoc!";
        this.businessNumber = "Numer firmowy";
        this.category = "Kategoria";
        this.companyName = "Nazwa firmy";
        // Upper-case variant kept separately from "save" for places that show capitals.
        this.saveCaps = "ZAPISZ";
        this.firstName = "Imię";
        this.lastName = "Nazwisko";
        this.address = "Adres";
        this.postalCode = "Kod pocztowy";
        this.city = "Miasto";
        this.fillInFields = "Proszę, uzupełnij pola.";
        this.dontShowAgainForNumber = "Nie pokazuj tego ekranu ponownie dla tego numeru";


        //Permission
        this.ok = "OK";
        this.permissionsNeeded = "Poniższe uprawnienia są potrzebne do korzystania ze wszystkich funkcji aplikacji:";
        this.permissionExplanation = "Wyjaśnienie uprawnień";
        this.drawOverAppsPermission = "Zezwolenie na rysowanie na innych aplikacjach";
        this.drawOverAppsDescription = "Aby móc korzystać z darmowej funkcji identyfikowania dzwoniących, wymagane jest zezwolenie na rysowanie na innych aplikacjach. Po włączeniu uprawnienia naciśnij przycisk „wstecz”.";
        this.changesSaved = "Zmiany zapisano";
        this.useLocationForResults = "Skorzystaj z lokalizacji by poprawić wyniki wyszukiwania";
        this.allPermissionsRequired = "Aby uruchomić funkcję identyfikacji połączeń musisz udzielić wszystkich pozwoleń. Czy chcesz zmienić ustawienia pozwoleń?";
        this.enableOneMoreScreen = "Włącz jeszcze przynajmniej jeden ekran identyfikacji połączeń, by móc skorzystać z tej funkcji.";
        this.dontAskAgain = "Nie pytaj ponownie";

        //Blocked Calls
        this.callBlocking = "Blokowanie połączeń";
        this.manageBlockedNumbers = "Zarządzaj blokowanymi numerami";
        this.manageNumbersThat = "Zarządzaj numerami, które";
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
        this.hiddenNumbersDescription = "Dzwoniący, których numery są pokazywane jako nieznane";
        this.internationalNumbersDescription = "Dzwoniący z numerem kraju innym niż Twój";
        this.myList = "Moja lista";
        this.myContacts = "Moje kontakty";
        this.blockAreaCode = "Zablokuj numer kierunkowy";
        this.blockNumbersStartingWith = "Blokuj numery rozpoczynające się od:";
        this.enterAreaCode = "Wpisz numer kierunkowy";
        this.filterCountryOrNumber = "Filtruj kraj lub numer";
        this.blockNumber = "Zablokuj numer";
        this.enterNumber = "Wpisz numer";
        this.searchByCountry = "Wyszukaj po kraju";
        this.pleaseWait = "Zaczekaj...";
        this.blockCallsFromContacts = "Blokker anrop fra kontakter";
        this.areaCode = "Områdekode";
        this.manual = "Manuelt";
        this.contact = "Kontakt";
    }
}
