/*
 * Supplies one Filipino (Tagalog) set of caller-ID interface text by filling string fields
 * inherited from LocalizedStrings2.AdListener2 inside the constructor. Nothing is computed: every
 * statement assigns a literal, so the object holds its final text as soon as construction
 * finishes. Because the class is final and its constructor protected, instances can be created
 * only from code in the app.callerid package, not through subclassing. Several strings carry
 * placeholder markers such as xxx, %s, ### and ##1, kept as literal text.
 */
package app.callerid;

public final class CallerIdStrings8 extends LocalizedStrings2.AdListener2 {
    /**
     * Assigns every field in a single pass with no arguments or branching, so the instance's text
     * depends only on this list. Superclass initialisation runs before this body, so any inherited
     * field not named here keeps whatever value the superclass gave it.
     */
    protected CallerIdStrings8() {
        // Each of the seven call and minute statistics strings embeds the marker xxx at the same
        // spot and ends with a colon and a space. Keep both the marker and the trailing space when
        // editing, since the text is stored exactly as written.
        callsTodayText ="Bilang ng mga tawag kay xxx ngayong araw: ";
        callsWeekText ="Bilang ng mga tawag kay xxx sa linggong ito: ";
        callsMonthText ="Bilang ng mga tawag kay xxx sa buwang ito: ";
        minutesTodayText ="Mga minutong itinawag kay xxx ngayong araw: ";
        minutesWeekText ="Mga minutong itinawag kay xxx sa linggong ito: ";
        minutesMonthText ="Mga minutong itinawag kay xxx sa buwang ito: ";
        minutesTotalText ="Mga minutong itinawag kay xxx sa kabuuan: ";
        // The next ten assignments are weather condition labels, nine named conditions followed by
        // a label for the unknown case.
        clear ="Maaliwalas";
        cloudy ="Maulap";
        foggy ="Mahamog";
        hazy ="Mausok";
        icy ="Mayelo";
        rainy ="Maulan";
        snowy ="Ma-snow";
        stormy ="Binabagyo";
        windy ="Mahangin";
        unknown ="Hindi alam";
        swipeToStart ="I-swipe para magsimula kaagad!";
        beMoreInformed ="Maging mas may kaalaman";
        beMoreInformedText ="Madaling makita ang impormasyon sa mga tawag sa iyong mga contact. At saka, tingnan ang mga istatistika at marami pa.";
        contactsAccessQuestion ="Maaari ba naming ma-access ang iyong mga contact?";
        proceed ="Magpatuloy";
        whoIsCalling ="Sino ang tumatawag?";
        whoIsCallingText ="Makakuha kaagad ng mga libreng impormasyon sa kung sino ang tumatawag sa iyo  \u2013 at saka kung ang tumatawag ay hindi iyong contact.";
        manageCallsQuestion ="Maaari ba naming pamahalaan ang mga tawag?";
        whoIsInVicinity ="Sino ang nasa lugar?";
        vicinityText ="Tingnan ang real-time kung nasa malapit ang iyong mga contact.";
        locationQuestion ="Maaari ba naming makita ang iyong lokasyon?";
        newCallerIdFeature ="Bagong Feature ng Caller ID";
        tryCallerId ="Subukan ang Caller ID";
        noThanks ="Hindi, salamat";
        // %s in this string and the next uses java.util.Formatter specifier syntax and appears
        // exactly once in each, so a formatting call on either would need one argument.
        newFeatureAllows ="Pinapayagan ng bagong feature ang %s para kilalanin ang mga tawag para sa iyo";
        willIdentifyCalls ="Kikilalanin ng %s ang mga tawag para sa iyo";
        allow ="Pinapayagan";
        deny ="Tanggihan";
        spamCallerLabel ="Spam na tumatawag";
        searchResultLabel ="Resulta sa paghahanap";
        unknownContactLabel ="Hindi kilalang contact";
        writeEmail ="Sumulat ng email";
        setReminder ="I-set ang paalala";
        getRidOfAds ="Tanggalin ang mga patalastas";
        contactWhatsapp ="Makipag-ugnayan gamit ang Whatsapp";
        contactSkype ="Makipag-ugnayan gamit ang Skype";
        searchGoogle ="Maghanap sa Google";
        warnFriends ="Balaan ang iyong mga kaibigan";
        alternatives ="Mga Alternatibo";
        details ="Mga Detalye";
        sponsored ="May Sponsor";
        install ="I-install";
        // endCall is written in capitals, as are map, like and submit further down. The casing is
        // part of the literal itself, since nothing in this constructor changes case.
        endCall ="TAPUSIN ANG TAWAG";
        identifyContact ="Makilala ang contact";
        enterName ="Ilagay ang pangalan";
        cancelLabel ="Kanselahin";
        reminderLabel ="Paalala";
        // ### marks a position for a number here and in spamAlertMessageTemplate, and both strings
        // keep it as a literal marker.
        callBackTemplate ="Tawagan muli ###";
        avoidSpamCallsTitle ="Iwasan ang mga Spam na Tawag";
        // The \n\n escapes insert a blank line between the alert sentence and the closing
        // invitation. The string ends with a colon and a space, so any text joined after it
        // follows cleanly. The next string instead ends with a colon and no space.
        spamAlertMessageTemplate ="Kumusta, gusto ko lang ipaalam sa iyo na nakakatanggap ako ng spam na tawag mula sa numerong ito: ### \n\nKung gusto mong makatanggap ng mga alerto sa spam, i-download ang app na ito ng may caller ID: ";
        shareContactMessage ="Kumusta, gusto kong ibahagi ang contact na ito sa iyo. I-click ang attachment para i-save ang contact. \nI-download ang CIA para makilala ang mga hindi kilalang numero:";
        contactSuggestion ="Iminumungkahing contact";
        undo ="I-undo";
        numberBlockedToast ="Naka-block ang numero";
        numberUnblockedToast ="Naka-unblock ang numero";
        reminderSetToast ="Naka-set ang paalala";
        pickTime ="Pumili ng oras";
        fiveMinutes ="5 minuto";
        thirtyMinutes ="30 minuto";
        oneHour ="1 oras";
        customTime ="Custom na oras";
        cantTalkCallLater ="Hindi makakausap ngayon, tatawagan kita mamaya";
        cantTalkText ="Hindi makakausap ngayon, i-text mo ako";
        onMyWay ="Paparating na ako\u2026";
        customMessage ="Custom na mensahe";
        sms ="SMS";
        drag ="I-drag";
        dismiss ="I-dismiss";
        readMore ="Basahin pa";
        blockContactConfirm ="Sigurado ka bang gusto mong i-block ang contact na ito?";
        noNetworkResults ="Walang mga resulta dahil sa mahinang coverage ng network.";
        privateNumber ="Pribadong numero...";
        searching ="Naghahanap...";
        // callComplete and completedCall hold identical text, as do noAnswer and noAnswerLabel,
        // and unknownContactLabel and unknownContactName. They are separate fields, so editing one
        // leaves its twin unchanged.
        callComplete ="Nakumpleto ang tawag";
        noAnswer ="Walang sagot";
        other ="Iba pa";
        redial ="Tumawag muli";
        callNow ="Tumawag ngayon!";
        save ="I-save";
        // ##1 is a third marker style, distinct from ### and xxx, so edits must keep its exact
        // characters.
        missedCall ="Hindi nasagot na tawag noong: ##1";
        contactSaved ="Na-save ang contact";
        newContact ="Bagong Contact";
        send ="Ipadala";
        foundIn ="Nakita sa";
        foundInContacts ="Nakita sa mga contact";
        writeReviewOptional ="Magsulat ng review (opsyonal)";
        writeReview ="Magsulat ng review";
        ratingSent ="Ipinadala ang rating";
        rateCompany ="I-rate ang kumpanyang ito";
        settingsLabel ="mga setting";
        callerIdSettingsTitle ="Mga setting ng Caller ID";
        missedCallTitle ="Hindi nasagot na tawag";
        // This description and the two that follow, for completed and unanswered calls, share the
        // same sentence shape and differ only in the situation they name.
        missedCallCallerIdText ="Caller ID pagkatapos nang hindi nasagot na tawag na may maraming opyson para pamahalaan ang impormasyon ng contact.";
        completedCall ="Nakumpleto ang tawag";
        completedCallText ="Caller ID pagkatapos makumpleto ang tawag na may maraming opsyon para pamahalaan ang impormasyon ng contact.";
        noAnswerLabel ="Walang sagot";
        noAnswerText ="Caller ID pagkatapos na hindi nasagot na tawag na may maraming ospyon para pamahalaan ang impormasyon ng contact.";
        realTimeCallerId ="Real-time na caller ID";
        realTimeCallerIdText ="Kilalanin ang mga tumatawag - kahit ang mga wala sa iyong listahan ng contact.";
        extras ="Mga Dagdag";
        showCallerIdForContacts ="Ipakita ang caller ID para sa mga contact na nasa phonebook";
        realTimeCallerIdPlacement ="Paglalagay ng real-time na caller ID";
        placement ="Paglalagay";
        top ="Itaas";
        centerLabel ="Gitna";
        bottomLabel ="Ibaba";
        about ="Tungkol dito";
        usageAndPrivacyTerms ="Basahin ang mga Tuntunin sa Paggamit at Pagkapribado";
        version ="Bersyon";
        currentScreen ="Kasalukuyang screen";
        changesDelayNote ="Magkakaroon ng bisa ang mga pagbabago sa loob ng ilang minuto";
        pleaseNote ="Mangyaring tandaan";
        realTimeCallerIdRequirement ="Ang Real-time na caller ID ay maaari lamang maging aktibo sa hindi bababa sa isang iba pang naka-activate na tampok na caller ID.";
        unknownCaller ="Hindi kilalang tumatawag";
        unknownCallerText ="Caller ID pagkatapos ng tawag mula sa numero na wala sa iyong listahan ng contact na may maraming opsyon para pamahalaan ang impormasyon ng contact.";
        reportIssue ="Iulat ang Isyu";
        freeCallerId ="Libreng Caller ID";
        // This string and freeCallerIdEulaText both begin in lower case with a verb and no
        // subject, so each reads as the continuation of a sentence whose start is not part of the
        // string. Both use \n\n to separate paragraphs.
        freeCallerIdAnnouncement ="ay mayroon na ngayong libreng caller ID. Kikilalanin nito ang mga tumatawag para sa iyo - kahit ang mga wala sa iyong listahan ng contact. Lalabas ang Caller ID bilang pop-up pagkatapos ng mga tawag at ganap mo itong maaayos ayon sa iyong mga kagustuhan.\n\nPaganahin/huwag paganahin ang caller ID sa anumang oras sa mga setting.\n\nBasahin ang mga Tuntunin sa Paggamit at Pagkapribado";
        // Like newFeatureAllows, the welcome title and message each contain one %s marker.
        welcomeTitle ="Welcome sa %s";
        welcomeMessage ="Kinikilala ng %s ang mga tumatawag para sa iyo - kahit ang mga wala sa iyong listahan ng contact. Lumalabas ang Caller ID bilang pop-up sa panahon ng pagtawag at pagkatapos tumawag.\n\nMababago mo ang mga screen ng Caller ID sa iyong mga kagustuhan sa mga setting.\n\nSa pamamagitan ng paggamit ng serbisyong ito, sumasang-ayon ka sa EULA at Patakaran sa Pagkapribado.\n\nMag-enjoy!";
        settingsMenu ="setting";
        // This differs from freeCallerIdAnnouncement only in its last two paragraphs, which carry
        // the agreement and opt-out wording instead of the settings note.
        freeCallerIdEulaText ="ay mayroon na ngayong libreng caller ID. Kikilalanin nito ang mga tumatawag para sa iyo - kahit ang mga wala sa iyong listahan ng contact. Lalabas ang Caller ID bilang pop-up pagkatapos ng mga tawag at ganap mo itong maaayos ayon sa iyong mga kagustuhan.\n\nSa paggamit ng serbisyong ito, sumasang-ayon ka sa EULA at Patakaran sa Pagkapribado (kasama ang impormasyon tungkol sa cookies).\n\nKung hindi ka sumasang-ayon, paki-disable ang Caller ID sa mga setting.";
        goToApp ="Pumunta sa app";
        block ="I-block";
        map ="MAPA";
        like ="PAGGUSTO";
        unknownContactName ="Hindi kilalang contact";
        editPhoneInfo ="I-edit ang impormasyon para sa numero ng telepono:";
        helpIdentifyNumber ="Tulungan ang iba pa na makilala ang numerong ito";
        helpConfirm ="Sige - Gusto kong tumulong!";
        helpThanks ="Salamat sa pagtulong!";
        businessNumber ="Numero ng negosyo";
        category ="Kategorya";
        businessName ="Pangalan ng negosyo";
        // submit is assigned the capitalised word for save. It is a different literal from the
        // save field, which uses mixed case.
        submit ="I-SAVE";
        firstName ="Pangalan";
        lastName ="Apelyido";
        streetAddress ="Address";
        zipCode ="Zip code";
        city ="Lungsod";
        fillOutPrefix ="Mangyaring punan ang lahat ng field na kailangang sagutan.";
        dontShowAgain ="Huwag ipakitang muli ang screen na ito para sa numerong ito";
        overlayPermissionTitle ="Pahintulot para sa Overlay";
        overlayPermissionMessage ="Para magamit ang libreng caller ID na feature, kailangan naming humingi ng pahintulot para sa overlay. Pagkatapos ma-enable ang pahintulot, pindutin lang ang bumalik";
        okay ="Okay";
        permissionsExplainedTitle ="Ipinaliwanag ang mga pahintulot";
        permissionsNeededText ="Para magamit ang lahat ng feature ng app kailangan ang mga sumusunod na pahintulot:";
        changesSaved ="Na-save ang mga pagbabago";
        useLocationForSearch ="Gamitin ang iyong lokasyon para pahusayin ang mga resulta ng paghahanap";
        permissionsRequiredMessage ="Upang i-enable ang mga ginagawa ng Caller ID kailangang ibigay ang lahat ng pahintulot. Gusto mo bang baguhin ang mga setting ng pahintulot?";
        enableMoreScreens ="Mangyaring i-enable ang kahit man lamang isa pang screen ng Caller ID upang magamit ang feature na ito";
        // This is the last assignment. Any new field added to the superclass needs a matching line
        // here, or this translation keeps the superclass value for it.
        neverAskAgain ="Huwag nang tanungin muli";
    }
}
