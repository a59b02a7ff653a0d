package app.callerid;

/**
 * Spanish
 */
public final class CallerIdStrings7 extends LocalizedStrings2.AdListener2 {
    /**
     * Fills the Spanish text for every label declared in the parent class; each assignment
     * overwrites the inherited field, so a key missing here keeps whatever value the parent set.
     */
    protected CallerIdStrings7() {
        // The "xxx" in each prefix is left as it stands; any code that fills it in is not shown,
        // so keep the marker unchanged when editing the text.
        callCountTodayPrefix = "Número de llamadas con xxx hoy: ";
        callCountWeekPrefix = "Número de llamadas con xxx esta semana: ";
        callCountMonthPrefix = "Número de llamadas con xxx este mes: ";
        callMinutesTodayPrefix = "Minutos de llamada con xxx hoy: ";
        callMinutesWeekPrefix = "Minutos de llamada con xxx esta semana: ";
        callMinutesMonthPrefix = "Minutos de llamada con xxx este mes: ";
        callMinutesTotalPrefix = "Minutos de llamada con xxx en total: ";
        // The seven call statistics prefixes are set to the empty string right after their Spanish
        // text, so only the empty values survive the constructor. Removing these seven lines makes
        // the Spanish prefixes visible.
        callCountTodayPrefix = "";
        callCountWeekPrefix = "";
        callCountMonthPrefix = "";
        callMinutesTodayPrefix = "";
        callMinutesWeekPrefix = "";
        callMinutesMonthPrefix = "";
        callMinutesTotalPrefix = "";

        // Weather
        weatherClear = "Despejado";
        weatherCloudy = "Nublado";
        weatherFog = "Niebla";
        weatherHaze = "Brumoso";
        weatherFreezing = "Helando";
        weatherRain = "Lluvioso";
        weatherSnow = "Nevando";
        weatherStorm = "Tormentoso";
        weatherWindy = "Ventoso";
        weatherUnknown = "Desconocido";

        // Allow Contact Access Tour
        swipeToStart = "Desliza para empezar ya mismo!";
        getMoreInfo = "Recibe más información";
        accessContactsDescription = "Podrás ver la información fácilmente en las llamadas a tus contactos y también estadísticas y mucho más.";
        accessContactsQuestion = "¿Podemos acceder a tus contactos?";
        continueLabel = "Continuar";

        // Who is calling screen
        whoIsCallingTitle = "¿Quién está llamando?";
        whoIsCallingDescription = "Consigue información al instante sobre quién te está llamado, incluso si la persona que te llama no está entre tus contactos.";
        manageCallsQuestion = "¿Podemos gestionar llamadas?";

        // Who is nearby
        whoIsNearbyTitle = "¿Quién está cerca?";
        whoIsNearbyDescription = "Ve si tus contactos están cerca a tiempo real.";
        locationQuestion = "¿Podemos ver tu ubicación?";

        newFeatureTitle = "Nueva función: ID de llamadas";
        tryCallerIdLabel = "Probar ID de llamadas";
        noThanksLabel = "No, gracias";
        // The %s placeholder is a format argument. Keep exactly one %s so that formatting with a
        // single argument still matches.
        newFeatureMessage = "La nueva función permite a %s identificar llamadas";
        identifyCallerMessage = "%s indentificará quién te llama";
        allowLabel = "Permitir";
        denyLabel = "Denegar";
        phoneSpamLabel = "Spam telefónico";
        searchResultLabel = "Resultado de búsqueda";
        unknownContactLabel = "Contacto desconocido";
        writeEmailLabel = "Escribir un email";
        setReminderLabel = "Configurar recordatorio";
        goAdFreeLabel = "Líbrate de los anuncios";
        contactWhatsappLabel = "Contacta con Whatsapp";
        contactSkypeLabel = "Contacta con Skype";
        searchGoogleLabel = "Buscar en Google";
        notifyFriendsLabel = "Avisar a tus amigos";

        alternativesLabel = "Alternativas";
        detailsLabel = "Detalles";
        patronizedLabel = "Patronizado";
        installLabel = "Instalar";
        endCallLabel = "TERMINAR LLAMADA";
        identifyContactLabel = "Identificar contacto";
        enterNameHint = "Introducir nombre";
        cancelLabel = "Cancelar";
        reminderLabel = "Recordatorio";
        // "###" is a literal marker inside the text. Keep it intact wherever the text is reworded.
        callBackTemplate = "Devolver llamada ###";
        avoidSpamTitle = "Evitar spam telefónico";
        // Holds "###" for the number, and ends in a trailing space after the colon, so text
        // appended to it stays separated.
        spamShareTemplate = "Hola: quería decirte que estoy recibiendo spam telefónico de este número: ###\n\nSi quieres recibir alertas de spam, descarga esta aplicación con identificador de llamada: ";
        shareContactTemplate = "Hola: quiero compartir este contacto contigo. Pincha en el\nadjunto para guardar el contacto.\n\nDescarga CIA para identificar números desconocidos: ";
        contactSuggestionLabel = "Sugerencia de contacto";
        undoLabel = "Deshacer";
        numberBlockedMessage = "El número está bloqueado";
        numberUnblockedMessage = "El número está desbloqueado";
        reminderSetMessage = "Recordatorio activado";
        chooseTimeLabel = "Elige tiempo";
        fiveMinutesLabel = "5 minutos";
        thirtyMinutesLabel = "30 minutos";
        oneHourLabel = "1 hora";
        customTimeLabel = "Tiempo personalizado";
        cannotTalkCallLaterText = "No puedo hablar ahora. Luego te llamo.";
        cannotTalkSendSmsText = "No puedo hablar ahora. Manda sms.";
        onTheWayText = "De camino...";
        customMessageLabel = "Mensaje personalizado";
        smsLabel = "SMS";
        dragLabel = "Arrastrar";
        dismissLabel = "Descartar";
        readMoreLabel = "Leer más";
        confirmBlockMessage = "¿Seguro que quieres bloquear este contacto?";
        noResultsCoverageMessage = "No ha habido resultados debido a la baja cobertura de red.";
        privateNumberLabel = "Número privado...";
        searchingLabel = "Buscando...";
        callCompletedLabel = "Llamada completa";
        noAnswerLabel = "Sin respuesta";
        otherLabel = "Otro";
        callAgainLabel = "Volver a llamar";
        callNowLabel = "¡Llamar ahora!";
        saveLabel = "Guardar";
        // "##1" is a distinct marker from "###". Keep its exact spelling.
        missedCallAtTemplate = "Llamada perdida a las: ##1";
        contactSavedMessage = "Contacto guardado";
        newContactLabel = "Nuevo contacto";
        sendLabel = "Enviar";
        foundInLabel = "Encontrado en";
        foundInContactsLabel = "Encontrado en contactos";
        writeReviewOptionalHint = "Escribe una reseña (opcional)";
        writeReviewHint = "Escribe una reseña";
        reviewSentMessage = "Reseña mandada";
        rateCompanyLabel = "Califica esta empresa";
        fogOrSettingsLabel = "ajustes";
        callerIdSettingsTitle = "Ajustes de identificador de llamadas";
        missedCallLabel = "Llamada perdida";
        missedCallDescription = "Identificador de llamada después de una llamada perdida con múltiples opciones para gestionar la información de contacto.";
        outgoingCallLabel = "Lllamada realizada";
        outgoingCallDescription = "Identificador de llamada después de realizar una llamada con múltiples opciones para gestionar la información de contacto.";
        noAnswerCallLabel = "Sin respuesta";
        noAnswerCallDescription = "Identificador de llamada después de una llamada sin respuesta con múltiples opciones para gestionar la información de contacto.";
        realtimeCallerIdTitle = "Identificador de llamada a tiempo real";
        realtimeCallerIdDescription = "Identifica quién te llama - incluso a los que no tienes en tu lista de contactos";
        extrasLabel = "Extras";
        showCallerIdContactsText = "Mostrar identificador de llamada para los contactos en tu agenda telefónica";
        realtimeLocationTitle = "Ubicación del identificador de llamada a tiempo real";
        locationLabel = "Ubicación";
        topLabel = "Arriba";
        centerLabel = "Centro";
        bottomLabel = "Abajo";
        aboutLabel = "Acerca de";
        readTermsText = "Lee las condiciones de uso y privacidad";
        versionLabel = "Versión";
        currentScreenLabel = "Pantalla actual";
        changesApplyText = "Los cambios se aplicarián en unos minutos";
        noteLabel = "Ten en cuenta";
        realtimeRequiresOtherText = "El identificador de llamadas a tiempo real solo se puede activar con al menos otra prestación del identificador de llamadas activada.";
        unknownCallerLabel = "Persona que llama desconocida";
        unknownCallerDescription = "Identificador de llamadas de un número que no está en tu lista de contactos con múltiples opciones para gestionar la información de contacto.";
        reportProblemLabel = "Denunciar problema";
        freeCallerIdTitle = "Identificador de llamadas gratis";
        // Starts in lower case with no subject, so it reads as a continuation of text placed
        // before it. Keep that shape when translating.
        freeCallerIdMessage = "ahora tiene un identificador de llamadas gratis. Identificará a quien te llame, incluso a los que no tengas en tu lista de contactos. El identificador de llamadas mostrará un aviso después de las llamadas y puedes ajustarlo por completo según tus preferencias.\n\nActiva/desactiva el identificador de llamadas en los ajustes en cualquier momento.\n\nLee las condiciones de uso y privacidad";
        welcomeTemplate = "Bienvenido a %s";
        // The single %s comes first and is filled by formatting. The embedded "\n\n" pairs make
        // the paragraph breaks.
        welcomeMessageTemplate = "%s identifica quién te llama, incluso aquellos contactos que no tienes guardados en la agenda. El identificador de llamadas se muestra como una ventana emergente durante y después de las llamadas.\n\nPuedes modificar las pantallas del identificador de llamada como quieras en ajustes.\n\nAl utilizar este servicio, aceptas el acuerdo de licencia de usuario final (EULA) y la política de privacidad.\n\n¡Que disfrutes!";
        freeCallerIdEulaMessage = "ahora tiene un identificador de llamadas gratis. Identificará a quien te llame, incluso a los que no tengas en tu lista de contactos. El identificador de llamadas mostrará un aviso después de las llamadas y puedes ajustarlo por completo según tus preferencias.\n\nAl utilizar este servicio, aceptas el acuerdo de licencia de usuario final (EULA) y la política de privacidad (incluida la información sobre cookies).\n\nSi no estás de acuerdo, desactiva el identificador de llamadas en los ajustes.";
        settingsLabel = "ajustes";
        openAppLabel = "Ir a la aplicación";
        blockLabel = "Bloquear";
        mapLabel = "MAPA";
        likeLabel = "ME GUSTA";
        unknownContactTitle = "Contacto desconocido";
        editNumberInfoTitle = "Editar información para el número de teléfono:";
        helpIdentifyText = "Ayuda a otros a identificar este número";
        sureHelpLabel = "¡Claro, me encantaría ayudar!";
        thanksHelpLabel = "¡Gracias por ayudar!";
        businessNumberLabel = "Número del negocio";
        categoryLabel = "Categoría";
        businessNameLabel = "Nombre del negocio";
        saveUpperLabel = "GUARDAR";
        firstNameLabel = "Nombre";
        lastNameLabel = "Apellido";
        addressLabel = "Dirección";
        postalCodeLabel = "Código postal";
        cityLabel = "Ciudad";
        fillAllFieldsMessage = "Rellena todos los campos";
        hideScreenForNumberText = "No volver a mostrar esta pantalla para este número";
        acceptLabel = "Aceptar";
        permissionsRequiredText = "Para poder utilizar todas las prestaciones de la aplicación se requieren los siguientes permisos:";
        permissionsExplainedTitle = "Permisos explicados";
        overlayPermissionTitle = "Permiso de superposición";
        overlayPermissionMessage = "Para usar la prestación de identificación de llamada gratuita, necesitamos el permiso de superposición. Después de habilitarlo, pulsa atrás.";
        changesSavedMessage = "Cambios guardados";
        locationForSearchText = "Utiliza tu ubicación para mejorar los resultados de búsqueda";
        permissionsChangeMessage = "Para poder activar las funciones del identificador de llamadas todos los permisos deben estar concedidos. ¿Quieres cambiar los ajustes de permisos?";
        enableAtLeastOneMessage = "Habilita al menos una pantalla más del identificador de llamadas para usar esta prestación";
        dontAskAgainLabel = "No volver a preguntar";
    }
}
