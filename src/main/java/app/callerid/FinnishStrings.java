/*
 * Supplies the Finnish user-interface texts: the constructor assigns one Finnish string to each
 * field it sets, all of them declared in LocalizedStrings2.AdListener2. The texts are grouped as
 * call statistics, weather, onboarding, call-screen actions, reminders, ratings, settings, welcome
 * texts and permission texts. Nothing is computed, and each field keeps the last value assigned to
 * it, which matters because some fields are assigned twice. Markers such as xxx, %s, ### and ##1
 * sit inside the texts and are kept exactly as written.
 */
package app.callerid;

/**
 * The class is final and has a protected constructor, so only code in the app.callerid package can
 * create an instance.
 */
public final class FinnishStrings extends LocalizedStrings2.AdListener2 {

    /**
     * Runs once per instance and only assigns strings; a superclass field that is not assigned
     * here keeps whatever value the superclass gives it.
     */
    protected FinnishStrings() {
        // Calls today:
        this.callsTodayText = "Puheluiden määrä henkilön xxx kanssa tänään: ";
        // The xxx marker sits where the Finnish word order puts the other party, after henkilön;
        // keep it when rewording so any code that replaces it can still find it.
        this.callsWeekText = "Puheluiden määrä henkilön xxx kanssa tällä viikolla: ";
        this.callsMonthText = "Puheluiden määrä henkilön xxx kanssa tässä kuussa: ";

        // Minutes spoken:
        this.minutesTodayText = "Soitettujen minuuttien määrä henkilön xxx kanssa tänään: ";
        this.minutesWeekText = "Soitettujen minuuttien määrä henkilön xxx kanssa tällä viikolla: ";
        this.minutesMonthText = "Soitettujen minuuttien määrä henkilön xxx kanssa tässä kuussa: ";
        // All four minute texts follow the same sentence pattern with xxx; only the minute texts
        // have a total variant.
        this.minutesTotalText = "Soitettujen minuuttien määrä henkilön xxx kanssa yhteensä: ";

        // These lines run after the Finnish sentences above, so callsTodayText, callsWeekText and
        // callsMonthText end up as empty strings, and editing the earlier sentences has no effect
        // unless these lines change too.
        this.callsTodayText = "";
        this.callsWeekText = "";
        this.callsMonthText = "";

        // The four minute texts likewise end up empty, replacing the sentences assigned to them
        // just above.
        this.minutesTodayText = "";
        this.minutesWeekText = "";
        this.minutesMonthText = "";
        this.minutesTotalText = "";

        // weather
        this.clear = "Selkeä";
        this.cloudy = "Pilvinen";
        this.foggy = "Sumuinen";
        this.hazy = "Utuinen";
        this.icy = "Jäinen";
        this.rainy = "Sateinen";
        this.snowy = "Luminen";
        this.stormy = "Myrskyinen";
        this.windy = "Tuulinen";
        this.unknown = "Tuntematon";

        // onboarding
        this.swipeToStart = "Aloita heti pyyhkäisemällä!";
        this.beMoreInformed = "Ole asioista paremmin perillä";
        this.beMoreInformedText = "Näe helposti tietoa yhteystietojesi puheluista. Saatavilla myös tilastoja ja muuta.";
        this.contactsAccessQuestion = "Sallitko pääsyn yhteystietoihisi?";
        this.proceed = "Jatka";
        this.whoIsCalling = "Kuka soittaa?";
        this.whoIsCallingText = "Saa välittömästi ilmaista tietoa sinulle soittavasta henkilöstä, vaikkei hän olisi yhteystiedoissasi.";
        this.manageCallsQuestion = "Saammeko hallita puheluja?";
        this.whoIsInVicinity = "Kuka on lähettyvillä?";
        this.vicinityText = "Näe reaaliajassa, onko lähettyvillä yhteyshenkilöitäsi.";
        this.locationQuestion = "Saammeko nähdä sijaintisi?";
        this.newCallerIdFeature = "Uusi soittajantunnistusominaisuus";
        this.tryCallerId = "Kokeile soittajantunnistusta";
        this.noThanks = "Ei kiitos";
        // %s is a format placeholder standing as the subject of the sentence; keep exactly one %s
        // in the text, as willIdentifyCalls does below.
        this.newFeatureAllows = "Uuden ominaisuuden ansiosta %s voi tunnistaa puhelut puolestasi";
        this.willIdentifyCalls = "%s tunnistaa soittajat puolestasi";
        this.allow = "Salli";
        this.deny = "Älä salli";

        this.spamCallerLabel = "Roskasoittaja";
        this.searchResultLabel = "Hakutulos";
        // Holds the same text as unknownContactName further down, but the two are separate fields,
        // so changing one does not change the other.
        this.unknownContactLabel = "Tuntematon kontakti";
        this.writeEmail = "Kirjoita sähköposti";
        this.setReminder = "Aseta muistutus";
        this.getRidOfAds =  "Poista mainokset";
        this.contactWhatsapp = "Ota yhteys Whatsappilla";
        this.contactSkype = "Ota yhteys Skypellä";
        this.searchGoogle = "Etsi Googlella";
        this.warnFriends = "Varoita ystäviä";
        this.alternatives = "Vaihtoehdot";
        this.details = "Tiedot";
        this.sponsored = "Sponsoroitu";
        this.install = "Asenna";
        // Capital letters are part of the stored text and are not applied by any formatting here;
        // map, like and submit below are stored the same way.
        this.endCall = "LOPETA PUHELU";

        this.identifyContact = "Tunnista kontakti";
        this.enterName = "Anna nimi";
        this.cancelLabel = "Peruuta";
        this.reminderLabel = "Muistutus";
        // The ### marker is kept as written at the end of the sentence, and
        // spamAlertMessageTemplate below uses the same marker.
        this.callBackTemplate = "Soita takaisin ###";
        this.avoidSpamCallsTitle = "Vältä roskasoittajat";
        // The two paragraphs are joined by \n\n, and the text ends with a colon and a space, so
        // anything appended to it continues on the same line.
        this.spamAlertMessageTemplate = "Hei, haluan ilmoittaa, että saan ei-toivottuja soittoja numerosta ### \n\n" +
                "Jos haluat ilmoituksia roskasoitoista, lataa tämä soittajantunnistuksen sisältävä sovellus: ";
        // Follows the same pattern as the spam alert: two paragraphs, then a trailing colon and
        // space.
        this.shareContactMessage = "Hei, haluan jakaa tämän kontaktin kanssasi. Tallenna kontakti liitetiedostoa napsauttamalla.\n\n" +
                "Lataa CIA ja tunnistat tuntemattomat numerot: ";
        this.contactSuggestion = "Kontaktiehdotus";
        this.undo = "Kumoa";
        this.numberBlockedToast = "Numero on estetty";
        this.numberUnblockedToast = "Numeron esto on poistettu";
        this.reminderSetToast = "Muistutus asetettu";
        this.pickTime = "Valitse aika";
        // The durations appear only as words in these texts; the time values they stand for are
        // not set in this class.
        this.fiveMinutes = "5 minuuttia";
        this.thirtyMinutes = "30 minuuttia";
        this.oneHour = "1 tunti";
        this.customTime = "Oma aika";
        this.cantTalkCallLater = "En voi puhua nyt, soitan sinulle myöhemmin";
        this.cantTalkText = "En voi puhua nyt, tekstaa minulle";
        this.onMyWay = "Matkalla...";
        this.customMessage = "Oma viesti";
        this.sms = "SMS";
        this.drag = "Vedä";
        this.dismiss = "Hylkää";
        this.readMore = "Lue lisää";
        this.blockContactConfirm = "Haluatko varmasti estää tämän kontaktin?";

        this.noNetworkResults = "Ei tuloksia verkon heikon kattavuuden vuoksi.";
        this.privateNumber = "Yksityinen numero...";
        this.searching = "Hakee...";

        this.callComplete = "Puhelu on valmis";
        // noAnswer and noAnswerLabel hold the same text in two separate fields.
        this.noAnswer = "Ei vastausta";
        this.other = "Muu";
        this.redial = "Soita uudelleen";
        this.callNow = "Soita heti!";
        this.save = "Tallenna";
        // ##1 is a different marker from ###, so keep it exactly as written.
        this.missedCall = "Vastaamaton puhelu: ##1";
        this.contactSaved = "Kontakti tallennettu";
        this.newContact = "Uusi kontakti";
        this.send = "Lähetä";
        this.foundIn = "Löydetty";
        this.foundInContacts = "Löydetty kontakteista";

        this.writeReviewOptional = "Kirjoita arvostelu (valinnainen)";
        this.writeReview = "Kirjoita arvostelu";
        this.ratingSent = "Arvostelu lähetetty";
        this.rateCompany = "Arvioi tämä yritys";

        // Stored in lower case, unlike the other titles; settingsMenu below holds the inflected
        // form asetuksissa.
        this.settingsLabel = "asetukset";
        this.callerIdSettingsTitle = "Soittajatunnisteen asetukset";
        this.missedCallTitle = "Vastaamaton puhelu";
        this.missedCallCallerIdText = "Soittajatunniste saapuneen puhelun jälkeen sekä useita mahdollisuuksia käsitellä yhteystietoja.";
        this.completedCall = "Suoritettu puhelu";
        this.completedCallText = "Soittajatunniste suoritetun puhelun jälkeen sekä useita mahdollisuuksia käsitellä yhteystietoja.";
        this.noAnswerLabel = "Ei vastausta";
        this.noAnswerText = "Soittajatunniste vastaamattoman puhelun jälkeen sekä useita mahdollisuuksia käsitellä yhteystietoja.";
        this.realTimeCallerId = "Reaaliaikainen soittajatunniste";
        this.realTimeCallerIdText = "Tunnista soittajat – myös ne, jotka eivät ole kontaktiluettelossasi.";
        this.extras = "Lisäasetukset";
        this.showCallerIdForContacts = "Näytä soittajatunniste osoitekirjan kontakteille";
        this.realTimeCallerIdPlacement = "Reaaliaikaisen soittajatunnisteen sijoitus";
        this.placement = "Sijoittaminen";
        this.top = "Ylhäällä";
        this.centerLabel = "Keskellä";
        this.bottomLabel = "Alhaalla";
        this.about = "Tietoja";
        this.usageAndPrivacyTerms = "Lue käyttöehdot ja tietosuoja";
        this.version = "Versio";
        this.currentScreen = "Nykyinen näyttö";
        this.changesDelayNote = "Muutokset astuvat voimaan muutaman minuutin kuluttua";
        this.pleaseNote = "Huomaa";
        this.realTimeCallerIdRequirement = "Reaaliaikainen soittajatunniste voidaan aktivoida vain, kun jokin toinen soittajatunnisteen ominaisuus on aktivoitu.";
        this.unknownCaller = "Tuntematon soittaja";
        this.unknownCallerText = "Soittajatunniste muusta kuin kontaktiluettelossasi olevasta numerosta saapuneen puhelun jälkeen sekä useita mahdollisuuksia käsitellä yhteystietoja.";
        this.reportIssue = "Ilmoita ongelmasta";
        this.freeCallerId = "Ilmainen soittajatunniste";
        // The text starts in lower case with a verb, so it reads as a continuation of text placed
        // before it. Its last line repeats usageAndPrivacyTerms word for word, and its first
        // paragraph matches the one in freeCallerIdEulaText.
        this.freeCallerIdAnnouncement = "sisältää nyt ilmaisen soittajatunnisteen. Se tunnistaa soittajat puolestasi – jopa nekin, jotka eivät ole kontaktiluettelossasi. Soittajatunniste ilmestyy ponnahdusikkunana soittojen jälkeen ja voit muokata sen täysin mieltymystesi mukaiseksi.\n\nSoittajatunnisteen asetukset voidaan ottaa käyttöön tai poistaa käytöstä milloin tahansa.\n\n" +
                "Lue käyttöehdot ja tietosuoja";		        // Free callerID announcement
        // %s is the subject of the greeting, and welcomeMessage also opens with %s.
        this.welcomeTitle = "%s toivottaa sinut tervetulleeksi";
        this.welcomeMessage = "%s tunnistaa soittajat puolestasi – myös ne, jotka eivät ole kontaktiluettelossasi. Soittajatunniste näkyy ponnahdusikkunana puheluiden aikana ja niiden jälkeen.\n\n" +
                "Voit muuttaa soittajatunnisteen näyttöjä mieltymystesi mukaisiksi asetuksissa.\n\n" +
                "Käyttämällä tätä palvelua hyväksyt loppukäyttäjän käyttöoikeussopimuksen ja tietosuojan.\n\n" +
                "Nauti!";
        // Shares its lower-case opening paragraph with freeCallerIdAnnouncement, and its last
        // sentence ends with asetuksissa, the same word stored in settingsMenu.
        this.freeCallerIdEulaText = "sisältää nyt ilmaisen soittajatunnisteen. Se tunnistaa soittajat puolestasi – jopa nekin, jotka eivät ole kontaktiluettelossasi. Soittajatunniste ilmestyy ponnahdusikkunana soittojen jälkeen ja voit muokata sen täysin mieltymystesi mukaiseksi.\n\n" +
                "Tätä palvelua käyttämällä hyväksyt loppukäyttäjän lisenssisopimuksen ja tietosuojan (mukaan lukien tiedot evästeistä).\n\n" +
                "Jos et hyväksy näitä, poista soittajatunniste käytöstä asetuksissa.";

        this.settingsMenu = "asetuksissa";
        this.goToApp = "Siirry sovellukseen";

        this.block = "Estä";
        this.map = "KARTTA";
        this.like = "TYKKÄÄ";
        this.unknownContactName = "Tuntematon kontakti";
        this.editPhoneInfo = "Muokkaa puhelinnumeron tietoja:";
        this.helpIdentifyNumber = "Auta muita tunnistamaan tämä numero";
        this.helpConfirm = "Tottakai – haluan auttaa!";
        this.helpThanks = "Kiitos avustasi!";
        this.businessNumber = "Työnumero";
        this.category = "Luokka";
        this.businessName = "Yrityksen nimi";
        // Stored in capitals, while save above holds the same word in normal case.
        this.submit = "TALLENNA";
        this.firstName = "Etunimi";
        this.lastName = "Sukunimi";
        this.streetAddress = "Osoite";
        this.zipCode = "Postinumero";
        this.city = "Postitoimipaikka";
        this.fillOutPrefix = "Täytä kaikki kentät";
        this.dontShowAgain = "Älä enää näytä tätä ruutua tälle numerolle";
        this.okay = "OK";
        this.permissionsNeededText = "Seuraavat oikeudet tarvitaan, jotta kaikkia sovelluksen ominaisuuksia voidaan käyttää:";
        this.permissionsExplainedTitle = "Oikeuksien selitykset";
        this.overlayPermissionTitle = "Peitteen käyttöoikeus";
        this.overlayPermissionMessage = "Meidän on pyydettävä peitteen käyttöoikeutta, jotta voit käyttää ilmaista soittajantunnistusta. Kun olet ottanut käyttöoikeuden käyttöön, paina Takaisin-painiketta";
        this.changesSaved = "Muutokset tallennettu";
        this.useLocationForSearch = "Käytä sijaintiasi hakutulosten parantamiseksi";
        this.permissionsRequiredMessage = "Jotta soittajan tunnistus voidaan ottaa käyttöön, kaikki käyttöoikeudet on sallittava. Haluatko muuttaa käyttöoikeusasetuksia?";
        this.enableMoreScreens = "Ota käyttöön vähintään yksi soittajan tunnistuksen näyttö voidaksesi käyttää tätä ominaisuutta";
        // This is the last assignment in the constructor; a field added to the superclass needs
        // its own line here to get a Finnish text.
        this.neverAskAgain = "Älä kysy enää";
    }
}
