/*
 * Sets the Spanish text for the caller-ID screens, weather labels, contact-access tour, ad area,
 * settings and permission dialogs. It does this by assigning string fields inherited from
 * LocalizedStrings2.AdListener2 inside one constructor, and declares no fields or methods of its
 * own. Once constructed, the object holds every string, so callers read them straight from the
 * fields. The constructor is protected and the class is final, so only code in this package can
 * create an instance.
 */
package app.callerid;

/**
 * Spanish
 */
public final class CallerIdStrings7 extends LocalizedStrings2.AdListener2 {
    /**
     * Runs after the superclass constructor, so these assignments replace anything the parent put
     * in the same fields. Statements run top to bottom, and a field assigned twice keeps the later
     * value.
     */
    protected CallerIdStrings7() {
        // Each of these seven texts contains the literal token xxx and ends in a colon and a
        // space, so a value appended directly after it stays separated.
        callsTodayText = "Número de llamadas con xxx hoy: ";
        callsWeekText = "Número de llamadas con xxx esta semana: ";
        callsMonthText = "Número de llamadas con xxx este mes: ";
        minutesTodayText = "Minutos de llamada con xxx hoy: ";
        minutesWeekText = "Minutos de llamada con xxx esta semana: ";
        minutesMonthText = "Minutos de llamada con xxx este mes: ";
        minutesTotalText = "Minutos de llamada con xxx en total: ";
        // These seven lines reassign the fields set just above. Because they run later, the empty
        // strings are what the object keeps, and the Spanish sentences above are never readable
        // through these fields.
        callsTodayText = "";
        callsWeekText = "";
        callsMonthText = "";
        minutesTodayText = "";
        minutesWeekText = "";
        minutesMonthText = "";
        minutesTotalText = "";

        // Weather
        clear = "Despejado";
        // The weather labels are plain words with no placeholders or line breaks, so they can be
        // shown exactly as stored.
        cloudy = "Nublado";
        foggy = "Niebla";
        hazy = "Brumoso";
        icy = "Helando";
        rainy = "Lluvioso";
        snowy = "Nevando";
        stormy = "Tormentoso";
        windy = "Ventoso";
        unknown = "Desconocido";

        // Allow Contact Access Tour
        swipeToStart = "Desliza para empezar ya mismo!";
        // beMoreInformed is a short heading and beMoreInformedText is its longer sentence. The
        // same heading-plus-text pairing recurs below as whoIsCalling with whoIsCallingText and
        // whoIsInVicinity with vicinityText.
        beMoreInformed = "Recibe más información";
        beMoreInformedText = "Podrás ver la información fácilmente en las llamadas a tus contactos y también estadísticas y mucho más.";
        contactsAccessQuestion = "¿Podemos acceder a tus contactos?";
        proceed = "Continuar";

        // Who is calling screen
        whoIsCalling = "¿Quién está llamando?";
        whoIsCallingText = "Consigue información al instante sobre quién te está llamado, incluso si la persona que te llama no está entre tus contactos.";
        manageCallsQuestion = "¿Podemos gestionar llamadas?";

        // Who is nearby
        whoIsInVicinity = "¿Quién está cerca?";
        vicinityText = "Ve si tus contactos están cerca a tiempo real.";
        locationQuestion = "¿Podemos ver tu ubicación?";

        newCallerIdFeature = "Nueva función: ID de llamadas";
        tryCallerId = "Probar ID de llamadas";
        noThanks = "No, gracias";
        // newFeatureAllows, willIdentifyCalls, welcomeTitle and welcomeMessage each hold exactly
        // one %s conversion. Passing one of them to String.format therefore needs one argument,
        // and a missing argument throws MissingFormatArgumentException.
        newFeatureAllows = "La nueva función permite a %s identificar llamadas";
        willIdentifyCalls = "%s indentificará quién te llama";
        allow = "Permitir";
        deny = "Denegar";
        spamCallerLabel = "Spam telefónico";
        searchResultLabel = "Resultado de búsqueda";
        unknownContactLabel = "Contacto desconocido";
        writeEmail = "Escribir un email";
        setReminder = "Configurar recordatorio";
        getRidOfAds = "Líbrate de los anuncios";
        contactWhatsapp = "Contacta con Whatsapp";
        contactSkype = "Contacta con Skype";
        searchGoogle = "Buscar en Google";
        warnFriends = "Avisar a tus amigos";

        alternatives = "Alternativas";
        details = "Detalles";
        sponsored = "Patronizado";
        install = "Instalar";
        endCall = "TERMINAR LLAMADA";
        identifyContact = "Identificar contacto";
        enterName = "Introducir nombre";
        cancelLabel = "Cancelar";
        reminderLabel = "Recordatorio";
        // callBackTemplate and spamAlertMessageTemplate carry the literal token ###, and
        // missedCall carries ##1. This class replaces none of them, so the stored text contains
        // the tokens exactly as written.
        callBackTemplate = "Devolver llamada ###";
        avoidSpamCallsTitle = "Evitar spam telefónico";
        // The text ends in a colon and a space with nothing after it, so anything appended follows
        // right on. The two newlines place a blank line between the greeting sentence and the
        // download prompt.
        spamAlertMessageTemplate = "Hola: quería decirte que estoy recibiendo spam telefónico de este número: ###\n\nSi quieres recibir alertas de spam, descarga esta aplicación con identificador de llamada: ";
        // The newline after "en el" breaks the sentence in the middle, so it always shows on two
        // lines however wide the view is.
        shareContactMessage = "Hola: quiero compartir este contacto contigo. Pincha en el\nadjunto para guardar el contacto.\n\nDescarga CIA para identificar números desconocidos: ";
        contactSuggestion = "Sugerencia de contacto";
        undo = "Deshacer";
        numberBlockedToast = "El número está bloqueado";
        numberUnblockedToast = "El número está desbloqueado";
        reminderSetToast = "Recordatorio activado";
        // The time choices are display words only; this class stores no durations that could be
        // computed from them.
        pickTime = "Elige tiempo";
        fiveMinutes = "5 minutos";
        thirtyMinutes = "30 minutos";
        oneHour = "1 hora";
        customTime = "Tiempo personalizado";
        cantTalkCallLater = "No puedo hablar ahora. Luego te llamo.";
        cantTalkText = "No puedo hablar ahora. Manda sms.";
        onMyWay = "De camino...";
        customMessage = "Mensaje personalizado";
        sms = "SMS";
        drag = "Arrastrar";
        dismiss = "Descartar";
        readMore = "Leer más";
        blockContactConfirm = "¿Seguro que quieres bloquear este contacto?";
        noNetworkResults = "No ha habido resultados debido a la baja cobertura de red.";
        // privateNumber and searching carry their ellipsis inside the string itself, so nothing
        // needs to be appended when they are shown.
        privateNumber = "Número privado...";
        searching = "Buscando...";
        callComplete = "Llamada completa";
        noAnswer = "Sin respuesta";
        other = "Otro";
        redial = "Volver a llamar";
        callNow = "¡Llamar ahora!";
        save = "Guardar";
        missedCall = "Llamada perdida a las: ##1";
        contactSaved = "Contacto guardado";
        newContact = "Nuevo contacto";
        send = "Enviar";
        foundIn = "Encontrado en";
        foundInContacts = "Encontrado en contactos";
        writeReviewOptional = "Escribe una reseña (opcional)";
        writeReview = "Escribe una reseña";
        ratingSent = "Reseña mandada";
        rateCompany = "Califica esta empresa";
        // settingsLabel and settingsMenu are stored in lowercase, unlike most labels here, so any
        // capitalization must happen where they are displayed.
        settingsLabel = "ajustes";
        callerIdSettingsTitle = "Ajustes de identificador de llamadas";
        missedCallTitle = "Llamada perdida";
        missedCallCallerIdText = "Identificador de llamada después de una llamada perdida con múltiples opciones para gestionar la información de contacto.";
        completedCall = "Lllamada realizada";
        completedCallText = "Identificador de llamada después de realizar una llamada con múltiples opciones para gestionar la información de contacto.";
        noAnswerLabel = "Sin respuesta";
        noAnswerText = "Identificador de llamada después de una llamada sin respuesta con múltiples opciones para gestionar la información de contacto.";
        realTimeCallerId = "Identificador de llamada a tiempo real";
        realTimeCallerIdText = "Identifica quién te llama - incluso a los que no tienes en tu lista de contactos";
        extras = "Extras";
        showCallerIdForContacts = "Mostrar identificador de llamada para los contactos en tu agenda telefónica";
        realTimeCallerIdPlacement = "Ubicación del identificador de llamada a tiempo real";
        placement = "Ubicación";
        top = "Arriba";
        centerLabel = "Centro";
        bottomLabel = "Abajo";
        about = "Acerca de";
        usageAndPrivacyTerms = "Lee las condiciones de uso y privacidad";
        version = "Versión";
        currentScreen = "Pantalla actual";
        changesDelayNote = "Los cambios se aplicarián en unos minutos";
        pleaseNote = "Ten en cuenta";
        realTimeCallerIdRequirement = "El identificador de llamadas a tiempo real solo se puede activar con al menos otra prestación del identificador de llamadas activada.";
        unknownCaller = "Persona que llama desconocida";
        unknownCallerText = "Identificador de llamadas de un número que no está en tu lista de contactos con múltiples opciones para gestionar la información de contacto.";
        reportIssue = "Denunciar problema";
        freeCallerId = "Identificador de llamadas gratis";
        // freeCallerIdAnnouncement and freeCallerIdEulaText both begin with a lowercase verb and
        // no subject, and they share the same opening paragraph. They differ only in their closing
        // paragraphs.
        freeCallerIdAnnouncement = "ahora tiene un identificador de llamadas gratis. Identificará a quien te llame, incluso a los que no tengas en tu lista de contactos. El identificador de llamadas mostrará un aviso después de las llamadas y puedes ajustarlo por completo según tus preferencias.\n\nActiva/desactiva el identificador de llamadas en los ajustes en cualquier momento.\n\nLee las condiciones de uso y privacidad";
        welcomeTitle = "Bienvenido a %s";
        welcomeMessage = "%s identifica quién te llama, incluso aquellos contactos que no tienes guardados en la agenda. El identificador de llamadas se muestra como una ventana emergente durante y después de las llamadas.\n\nPuedes modificar las pantallas del identificador de llamada como quieras en ajustes.\n\nAl utilizar este servicio, aceptas el acuerdo de licencia de usuario final (EULA) y la política de privacidad.\n\n¡Que disfrutes!";
        freeCallerIdEulaText = "ahora tiene un identificador de llamadas gratis. Identificará a quien te llame, incluso a los que no tengas en tu lista de contactos. El identificador de llamadas mostrará un aviso después de las llamadas y puedes ajustarlo por completo según tus preferencias.\n\nAl utilizar este servicio, aceptas el acuerdo de licencia de usuario final (EULA) y la política de privacidad (incluida la información sobre cookies).\n\nSi no estás de acuerdo, desactiva el identificador de llamadas en los ajustes.";
        settingsMenu = "ajustes";
        goToApp = "Ir a la aplicación";
        block = "Bloquear";
        // map, like, endCall and submit are stored in capitals, so they appear uppercase without
        // any text transform.
        map = "MAPA";
        like = "ME GUSTA";
        unknownContactName = "Contacto desconocido";
        editPhoneInfo = "Editar información para el número de teléfono:";
        helpIdentifyNumber = "Ayuda a otros a identificar este número";
        helpConfirm = "¡Claro, me encantaría ayudar!";
        helpThanks = "¡Gracias por ayudar!";
        businessNumber = "Número del negocio";
        category = "Categoría";
        businessName = "Nombre del negocio";
        submit = "GUARDAR";
        firstName = "Nombre";
        lastName = "Apellido";
        streetAddress = "Dirección";
        zipCode = "Código postal";
        city = "Ciudad";
        fillOutPrefix = "Rellena todos los campos";
        dontShowAgain = "No volver a mostrar esta pantalla para este número";
        okay = "Aceptar";
        permissionsNeededText = "Para poder utilizar todas las prestaciones de la aplicación se requieren los siguientes permisos:";
        permissionsExplainedTitle = "Permisos explicados";
        overlayPermissionTitle = "Permiso de superposición";
        overlayPermissionMessage = "Para usar la prestación de identificación de llamada gratuita, necesitamos el permiso de superposición. Después de habilitarlo, pulsa atrás.";
        changesSaved = "Cambios guardados";
        useLocationForSearch = "Utiliza tu ubicación para mejorar los resultados de búsqueda";
        permissionsRequiredMessage = "Para poder activar las funciones del identificador de llamadas todos los permisos deben estar concedidos. ¿Quieres cambiar los ajustes de permisos?";
        enableMoreScreens = "Habilita al menos una pantalla más del identificador de llamadas para usar esta prestación";
        neverAskAgain = "No volver a preguntar";
    }
}
