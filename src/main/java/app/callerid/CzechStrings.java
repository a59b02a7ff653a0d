package app.callerid;

/**
 * Czech text for every field of Translations.BaseStrings. Only the fields assigned here change, so
 * any field left out keeps whatever value the base class gives it.
 */
public final class CzechStrings extends Translations.BaseStrings {

    protected CzechStrings() {

        // The base constructor has to run before the assignments below, because they overwrite the
        // values it sets.
        super();

        // The call and minute statistics strings keep "xxx" untranslated. It is a literal
        // placeholder that the display code replaces with the contact, so translating it would
        // break that replacement.
        today_calls = "Počet hovorů s xxx dnes: ";
        week_calls = "Počet hovorů s xxx tento týden: ";
        month_calls = "Počet hovorů s xxx tento měsíc: ";
        today_minutes = "Počet provolaných minut s xxx dnes: ";
        week_minutes = "Počet provolaných minut s xxx tento týden: ";
        month_minutes = "Počet provolaných minut s xxx tento měsíc: ";
        total_minutes = "Počet provolaných minut s xxx celkem: ";

        weather_clear = "Jasno";
        weather_cloudy = "Zataženo";
        fog = "Mlha";
        haze = "Opar";
        ice = "Led";
        rain = "Déšť";
        snow = "Sníh";
        thunder = "Bouřka";
        wind = "Větrno";
        weather_unknown = "Neznámé";
        hurry_up = "Potáhněte a můžete hned začít!";
        be_informed = "Buďte informovanější";
        info_text = "Mějte snadno dostupné informace o hovorech na vaše kontakty. Také mějte k dispozici statistiku a další funkce.";
        access_question = "Můžeme získat přístup k vašim kontaktům?";
        start = "Začít";
        who_calls = "Kdo volá?";
        who_calls_text = "Dostávejte okamžitě zdarma informace o tom, kdo volá. I v případě, že volající není ve vašich kontaktech.";
        manage_calls = "Můžeme spravovat hovory?";
        nearby = "Kdo je poblíž?";
        nearby_text = "Mějte v reálném čase přehled, kdo je poblíž.";
        location_question = "Můžeme vidět vaši polohu?";
        new_caller_id = "Nová funkce Caller ID";
        try_caller_id = "Vyzkoušejte Caller ID";
        no_thanks = "Ne, děkuji";
        // "%s" is a format specifier. The string has to keep exactly one of them, because it is
        // passed to a formatter with a single argument, and a missing or extra specifier changes
        // the output or makes formatting fail.
        new_feature_text = "Nová funkce umožní %s rozpoznat volajícího";
        identifies_text = "%s za vás identifikuje hovory";
        allow = "Povolit";
        deny = "Zamítnout";
        spam_caller = "SPAM volající";
        search_result = "Výsledek vyhledávání";
        unknown_contact = "Neznámý kontakt";
        write_email = "Napsat email";
        set_reminder = "Nastavit připomenutí";
        remove_ads = "Zbavte se reklam";
        contact_whatsapp = "Kontakt přes Whatsapp";
        contact_skype = "Kontakt přes Skype";
        search_google = "Vyhledat na Google";
        warn_friends = "Varujte své přátele";
        alternatives = "Alternativy";
        details = "Podrobnosti";
        sponsored = "Sponzorováno";
        install = "Instalovat";
        end_call = "UKONČIT HOVOR";
        identify_contact = "Identifikujte kontakt";
        enter_name = "Zadejte jméno";
        cancel = "Zrušit";
        reminder = "Připomenutí";
        // "###" is a placeholder for the number, filled in by plain text replacement rather than
        // by a formatter. It must stay exactly as written.
        call_back_text = "Zavolat zpět ###";
        avoid_spam = "Vyhněte se spam hovorům";
        // The share text keeps the "###" number placeholder and a trailing space after the colon.
        // Text is appended after that space, so removing it would join the words together.
        spam_share_text = "Ahoj, chtěl(a) jsem Ti jen dát vědět, že dostávám spam hovor z čísla: ### \n\nChcete-li dostávat upozornění na spam, stáhněte si spolu s Caller ID tuto aplikaci: ";
        // This ends with a colon and no trailing space, unlike the spam share text above. Whatever
        // is appended follows the colon directly.
        contact_share_text = "Ahoj, chtěl(a) bych s Tebou sdílet tento kontakt. Pro uložení kontaktu klikni na přílohu.\n\nPro identifikaci neznámých čísel si stáhni aplikaci CIA:";
        contact_suggestion = "Návrh kontaktu";
        back = "Zpět";
        number_blocked = "Číslo je blokováno";
        number_unblocked = "Číslo je odblokováno";
        reminder_set = "Připomenutí nastaveno";
        choose_time = "Zvolte si čas";
        five_minutes = "5 minut";
        thirty_minutes = "30 minut";
        one_hour = "1 hodina";
        custom_time = "Vlastní čas";
        busy_call_text = "V tuto chvíli nemohu hovořit, zavolám Vám později";
        busy_text_text = "V tuto chvíli nemohu hovořit, napište mi textovou zprávu";
        on_the_way = "Jsem na cestě...";
        custom_message = "Vlastní vzkaz";
        sms = "SMS";
        leave = "Táhnout";
        dismiss = "Propustit";
        read_more = "Přečtěte si více";
        block_confirm = "Určitě chcete blokovat tento kontakt?";
        no_results_weak = "Nenašly se žádné výsledky kvůli slabému signálu.";
        private_number = "Soukromé číslo...";
        searching = "Vyhledávání";
        call_ended = "Hovor ukončen";
        missed_call = "Volaný hovor nepřijal";
        next = "Další";
        redial = "Vytočit znovu";
        call_now = "Zavolat hned!";
        save = "Uložit";
        // "##1" is a separate placeholder style from "###" and "%s". It must be kept exactly as
        // written so the caller can substitute it.
        missed_call_title = "Zmeškaný hovor: ##1";
        contact_saved = "Kontakt uložen";
        new_contact = "Nový kontakt";
        send = "Odeslat";
        found_in = "Nalezeno v";
        found_in_contacts = "Nalezeno v kontaktech";
        write_review_optional = "Napsat recenzi (nepovinné)";
        write_review = "Napsat recenzi";
        review_sent = "Hodnocení odesláno";
        rate_company = "Hodnotit tuto společnost";
        // This has the same value as settings below, in lower case, but the two fields are
        // assigned independently. Changing one does not change the other.
        settings_label = "nastavení";
        caller_id_settings = "Nastavení Caller ID";
        missed_call_label = "Zmeškaný hovor";
        missed_call_desc = "Caller ID po zmeškaném hovoru s několika možnostmi naložení s kontaktní informací.";
        ended_call_label = "Ukončený hovor";
        ended_call_desc = "Calller ID po ukončení hovoru s několika možnostmi naložení s kontaktní informací.";
        missed_incoming_label = "Volaný hovor nepřijal";
        missed_incoming_desc = "Caller ID po nepřijatém hovoru s několika možnostmi naložení s kontaktní informací.";
        realtime_desc = "Caller ID v reálném čase.";
        identify_desc = "Identifikujte volající - i ty, které nemáte ve svém seznamu.";
        more = "Další";
        show_in_contacts = "Zobrazit Caller ID u kontaktů v telefonním seznamu";
        realtime_placement = "Umístění Caller ID v reálném čase";
        placement = "Umístění";
        top = "Nahoře";
        middle = "Uprostřed";
        bottom = "Dole";
        about = "O";
        read_terms = "Přečtěte si Podmínky používání a ochrany osobních údajů";
        version = "Verze";
        current_screen = "Aktuální obrazovka";
        changes_soon = "Změny se projeví za několik minut";
        warning = "Upozorňujeme";
        realtime_note = "Caller ID v reálném čase může být aktivní jen s minimálně jednou další aktivovanou funkcí Caller ID.";
        unknown_caller = "Neznámý volající";
        unknown_caller_desc = "Caller ID po zavolání z čísla, které není ve vašem seznamu kontaktů, s několika možnostmi naložení s kontaktní informací.";
        report_problem = "Nahlásit problém";
        free_caller_id = "Caller ID zdarma";
        // The embedded "\n\n" sequences are paragraph breaks in the shown text. This string starts
        // in lower case with no subject because it is meant to follow a name placed before it.
        free_desc = "má nyní funkci Caller ID. Identifikuje za vás volajícího včetně těch, kteří nejsou ve vašem seznamu. Caller ID se zobrazí jako vyskakovací okno po hovoru a můžete si jej upravovat zcela podle vašich potřeb.\n\nZobrazování Caller ID můžete kdykoliv povolit/zakázat v nastavení.\n\nPřečtěte si Podmínky používání a ochrany osobních údajů";
        // This needs exactly one "%s", filled with a single argument.
        welcome = "Vítejte v %s";
        // This needs exactly one "%s", at the start. The text contains no other percent signs, so
        // the formatter sees only that specifier.
        intro_desc = "%s za vás identifikuje volající – i ty, kteří nejsou ve vašem seznamu kontaktů. Caller ID se zobrazuje během hovoru a po jeho skončení jako pop-up okno.\n\nV nastavení si můžete změnit obrazovky Caller ID podle vašich představ\n\nPoužíváním této služby souhlasíte s podmínkami licenční smlouvy s koncovým uživatelem a zásadami ochrany osobních údajů.\n\nUžijte si to!";
        // This also starts in lower case and depends on a prefixed name, like free_desc.
        short_desc = "má nyní funkci Caller ID. Identifikuje za vás volajícího včetně těch, kteří nejsou ve vašem seznamu. Caller ID se zobrazí jako vyskakovací okno po hovoru a můžete si jej upravovat zcela podle vašich potřeb.\n\nPoužíváním této služby vyjadřujete souhlas s EULA a Zásadami ochrany osobních údajů (obsahují informace o cookies).\n\nPokud s nimi nesouhlasíte, zablokujte prosím Caller ID v nastavení.";
        settings = "nastavení";
        go_to_app = "Přejít do aplikace";
        block = "Blokovat";
        map = "MAPA";
        like_this = "TO SE MI LÍBÍ";
        unknown_contact_label = "Neznámý kontakt";
        edit_number_info = "Editovat info o telefonním čísle:";
        help_identify = "Pomozte ostatním identifikovat toto číslo";
        happy_help = "Jistě - rád(a) pomohu!";
        thanks_help = "Díky za pomoc!";
        work_number = "Pracovní číslo";
        category = "Kategorie";
        business_name = "Obchodní jméno";
        save_upper = "ULOŽIT";
        first_name = "Křestní jméno";
        last_name = "Příjmení";
        address = "Adresa";
        zip = "PSČ";
        city = "Město";
        fill_fields = "Vyplňte prosím všechna políčka.";
        no_show_number = "U tohoto čísla příště nezobrazujte tuto obrazovku";
        allow_overlay = "Povolení překrývání oken";
        overlay_text = "Aby bylo možné využívat bezplatnou funkci Caller ID, musíme požádat o povolení překrývání oken. Po povolení překrývání jen klepněte zpět";
        ok = "OK";
        overlay_explain = "Vysvětlení povolení";
        permissions_text = "Aby bylo možné využívat všechny funkce aplikace, jsou zapotřebí následující povolení:";
        changes_saved = "Změny uloženy";
        location_for_search = "Pro zlepšení výsledků vyhledávání použijte svou polohu";
        permissions_all = "Aby mohly fungovat funkce Caller ID, je třeba udělit všechna povolení. Chcete změnit povolení v nastavení?";
        enable_one_more = "Povolte prosím alespoň jednu další Caller ID obrazovku, abyste mohli využívat tuto funkci";
        dont_ask_again = "Příště se neptat";
    }
}
