package app.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK's strings lookup: the device locale picks a language set, and the texts the UI reads
 * (the cancel button of the block dialogs, the searching status of the in-call window, the
 * unknown-contact name) come out in that language.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalizedStringsLookupTest {

    /**
     * Captured before any test runs. Locale.setDefault changes the whole JVM, so without restoring
     * it one test's locale would leak into the next.
     */
    private final Locale deviceLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(deviceLocale);
    }

    private static LocalizedStrings2.AdListener2 lookup(String language, String country) {
        // The lookup reads the default locale, so the locale is set before getInstance.
        Locale.setDefault(new Locale(language, country));
        return LocalizedStrings2.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void deviceLocaleGivesTheLanguagesOwnTexts() {
        String[][] rows = {
                // language, country, cancelLabel, searching, unknownContactName
                {"uk", "UA", "Скасувати", "Пошук…", "Невідомий контакт"},
                {"es", "ES", "Cancelar", "Buscando...", "Contacto desconocido"},
                {"pt", "BR", "Cancelar", "Pesquisando...", "Contato desconhecido"},
                {"da", "DK", "Annuller", "Søger...", "Ukendt kontakt"},
                {"cs", "CZ", "Zrušit", "Vyhledávání", "Neznámý kontakt"},
                {"ko", "KR", "취소", "검색 중...", "알 수 없는 연락처"},
                {"ro", "RO", "Anulare", "Se caută...", "Contact necunoscut"},
                {"de", "DE", "Löschen", "Suche...", "Unbekannter Kontakt"},
                {"hu", "HU", "Mégse", "Keresés...", "Ismeretlen kapcsolat"},
                {"pt", "PT", "Cancelar", "A procurar...", "Contacto desconhecido"},
                {"fil", "PH", "Kanselahin", "Naghahanap...", "Hindi kilalang contact"},
                {"sk", "SK", "Zrušiť", "Vyhľadáva sa...", "Neznámy kontakt"},
                // the other language files
                {"fr", "FR", "Annuler", "Recherche...", "Contact inconnu"},
                {"pl", "PL", "Anuluj", "Szukanie...", "Nieznany kontakt"},
                {"it", "IT", "Annulla", "Ricerca...", "Contatto sconosciuto"},
                {"nb", "NO", "Avbryt", "Søker …", "Ukjent kontakt"},
                {"vi", "VN", "Hủy", "Đang tìm kiếm...", "Liên lạc vô danh"},
                {"zh", "CN", "取消", "正在搜索…", "未知联系人"},
                {"zh", "TW", "取消", "搜尋中...", "未知連絡人"},
                {"nl", "NL", "Annuleren", "Zoeken…", "Onbekende contactpersoon"},
                {"fi", "FI", "Peruuta", "Hakee...", "Tuntematon kontakti"},
                {"es", "MX", "Cancelar", "Buscando...", "Contacto desconocido"},
                {"sv", "SE", "Avbryt", "Söker...", "Okänd kontakt"},
                // the languages the map named without a class ("iw" and "in" are left out: the
                // JVM's Locale reports them as "he" and "id", unlike Android's)
                {"el", "GR", "Ακύρωση", "Αναζήτηση...", "Άγνωστη επαφή"},
                {"hi", "IN", "रद्द करें", "खोज रहे हैं...", "अज्ञात संपर्क"},
                {"ja", "JP", "キャンセル", "検索中...", "不明な連絡先"},
                {"ru", "RU", "Отмена", "Поиск...", "Неизвестный контакт"},
                {"sl", "SI", "Prekliči", "Iskanje...", "Neznan stik"},
                {"th", "TH", "ยกเลิก", "กำลังค้นหา...", "รายชื่อที่ไม่รู้จัก"},
                {"tr", "TR", "İptal", "Aranıyor...", "Bilinmeyen kişi"},
                {"ms", "MY", "Batal", "Mencari...", "Kenalan tidak diketahui"},
        };
        for (String[] row : rows) {
            // Each row sets its own locale. The locale name goes into every message, so a failure
            // names its row.
            LocalizedStrings2.AdListener2 strings = lookup(row[0], row[1]);
            String locale = row[0] + "_" + row[1];
            assertEquals(locale, row[2], strings.cancelLabel);
            assertEquals(locale, row[3], strings.searching);
            assertEquals(locale, row[4], strings.unknownContactName);
            // The expected texts could repeat an English string by mistake; this catches a
            // fallback to the English name.
            assertNotEquals(locale, "Unknown contact", strings.unknownContactName);
        }
    }

    @Test
    public void regionalRulesPickTheSetByCountry() {
        // Chinese is split by country: TW gets its own set, CN and SG share the other.
        assertTrue(lookup("zh", "TW") instanceof CallerIdStrings6);
        assertTrue(lookup("zh", "CN") instanceof CallerIdStrings5);
        assertTrue(lookup("zh", "SG") instanceof CallerIdStrings5);
        // Only PT gets the European set; BR and other countries such as AO get the Brazilian one.
        assertTrue(lookup("pt", "PT") instanceof PortugueseStrings);
        assertTrue(lookup("pt", "BR") instanceof PortugueseStrings2);
        assertTrue(lookup("pt", "AO") instanceof PortugueseStrings2);
        // ES and MX get different classes even though their tested texts are the same.
        assertTrue(lookup("es", "ES") instanceof CallerIdStrings7);
        assertTrue(lookup("es", "MX") instanceof SpanishStrings);
        // a language without a set falls back to the English texts
        assertTrue(lookup("eo", "") instanceof DefaultAdListener);
    }
}
