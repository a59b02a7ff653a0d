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

    private final Locale deviceLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(deviceLocale);
    }

    private static LocalizedStrings2.AdListener2 lookup(String language, String country) {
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
        };
        for (String[] row : rows) {
            LocalizedStrings2.AdListener2 strings = lookup(row[0], row[1]);
            String locale = row[0] + "_" + row[1];
            assertEquals(locale, row[2], strings.cancelLabel);
            assertEquals(locale, row[3], strings.searching);
            assertEquals(locale, row[4], strings.unknownContactName);
            assertNotEquals(locale, "Unknown contact", strings.unknownContactName);
        }
    }

    @Test
    public void regionalRulesPickTheSetByCountry() {
        assertTrue(lookup("zh", "TW") instanceof CallerIdStrings6);
        assertTrue(lookup("zh", "CN") instanceof CallerIdStrings5);
        assertTrue(lookup("zh", "SG") instanceof CallerIdStrings5);
        assertTrue(lookup("pt", "PT") instanceof PortugueseStrings);
        assertTrue(lookup("pt", "BR") instanceof PortugueseStrings2);
        assertTrue(lookup("pt", "AO") instanceof PortugueseStrings2);
        assertTrue(lookup("es", "ES") instanceof CallerIdStrings7);
        assertTrue(lookup("es", "MX") instanceof SpanishStrings);
        // a language without a set falls back to the English texts
        assertTrue(lookup("eo", "") instanceof DefaultAdListener);
    }
}
