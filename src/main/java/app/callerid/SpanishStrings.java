/*
 * Fills a Spanish set of user-facing texts by assigning inherited string fields inside the
 * constructor, covering the same fields as the Dutch set in a slightly different order. No logic
 * runs beyond the assignments. Apart from the seven call-statistics fields, which are written
 * twice, each field is written once, so reordering the lines changes nothing. After construction
 * those seven fields hold empty strings, while the remaining texts keep their markers (xxx, %s,
 * ###, ##1) and paragraph breaks for other code to fill or split.
 */
package app.callerid;

/**
 * Any field not assigned below keeps the value that LocalizedStrings2.AdListener2 leaves in it.
 */
public final class SpanishStrings extends LocalizedStrings2.AdListener2 {
	/**
	 * Protected on a final class, so only code in app.callerid can create an instance.
	 */
	protected SpanishStrings() {
		// These first assignments, with the xxx marker and trailing colon and space, are
		// overwritten a few lines down, so editing them alone changes nothing an instance exposes.
		callsTodayText = "Número de llamadas con xxx hoy: ";
		callsWeekText = "Número de llamadas con xxx esta semana: ";
		callsMonthText = "Número de llamadas con xxx este mes: ";
		minutesTodayText = "Minutos de llamada con xxx hoy: ";
		minutesWeekText = "Minutos de llamada con xxx esta semana: ";
		minutesMonthText = "Minutos de llamada con xxx este mes: ";
		minutesTotalText = "Minutos de llamada con xxx en total: ";

		// The call statistics texts are cleared again right after being set
		callsTodayText = "";
		// These are empty strings, not null, so code that reads any statistics field gets a blank
		// but non-null value.
		callsWeekText = "";
		callsMonthText = "";
		minutesTodayText = "";
		minutesWeekText = "";
		minutesMonthText = "";
		minutesTotalText = "";

		// Nine weather condition words, matching the nine that the Dutch set assigns.
		clear = "Despejado";
		cloudy = "Nublado";
		foggy = "Neblinoso";
		hazy = "Brumoso";
		icy = "Helado";
		rainy = "Lluvioso";
		snowy = "Nevado";
		stormy = "Tormentoso";
		windy = "Ventoso";

		unknown = "Desconocido";

		swipeToStart = "Desliza el dedo para comenzar!";

		// Each onboarding heading is followed by its longer text and then an access question for
		// contacts, calls or location, in the same order as in the Dutch set.
		beMoreInformed = "Mantente más informado";
		beMoreInformedText = "Obtén información fácilmente sobre las llamadas a tus contacto. Además, obtén estadísticas y más.";

		contactsAccessQuestion = "¿Podemos tener acceso a tus contactos?";

		proceed = "Preceder";

		whoIsCalling = "¿Quién llama?";
		whoIsCallingText = "Obtén información gratis instantáneamente sobre quién te está llamando, aun si quien llama no es tu contacto.";

		manageCallsQuestion = "¿Podemos gestionar las llamadas?";

		whoIsInVicinity = "¿Quién se encuentra cerca?";
		vicinityText = "Descubre en tiempo real si tus contactos se encuentran cerca.";

		locationQuestion = "¿Podemos ver tu ubicación?";

		newCallerIdFeature = "Nueva función de identificación de llamadas";

		tryCallerId = "Pruebe la identificación de llamadas";

		noThanks = "No, gracias";

		// newFeatureAllows and willIdentifyCalls each hold one %s, a java.util.Formatter
		// conversion, so formatting either one takes a single argument; extra specifiers would
		// need more arguments.
		newFeatureAllows = "Nueva función que permite que %s que identifique llamadas por usted";
		willIdentifyCalls = "%s identificará las llamadas por ti";

		allow = "Permitir";
		deny = "Denegar";
		// spamCallerLabel is a full phrase here, while the Dutch value is one word, so whatever
		// displays it has to cope with much longer text.
		spamCallerLabel = "Persona que realiza llamadas no solicitadas";
		searchResultLabel = "Buscar resultado";
		unknownContactLabel = "Contacto desconocido";

		writeEmail = "Escribir un correo electrónico";
		setReminder = "Establecer un recordatorio";
		getRidOfAds = "Eliminar avisos";

		contactWhatsapp = "Contactar con Whatsapp";
		contactSkype = "Contactar con Skype";
		searchGoogle = "Buscar en Google";
		warnFriends = "Advertir a tus amigos";
		alternatives = "Alternativas";
		details = "Detalles";
		sponsored = "Patrocinado";
		install = "Instalar";
		// endCall, map, like and submit are capitalised in the text itself.
		endCall = "FINALIZAR LLAMADA";

		identifyContact = "Identificar contacto";
		enterName = "Ingresar nombre";
		cancelLabel = "Cancelar";
		reminderLabel = "Recordatorio";

		// ### ends the text here but opens it in the Dutch set, so it must be replaced by finding
		// the marker rather than at a fixed position.
		callBackTemplate = "Devolver llamada a ###";
		avoidSpamCallsTitle = "Evitar llamadas no solicitadas";
		// The \n\n sequences split paragraphs, and both messages end with a colon and space after
		// which further text is expected to be appended.
		spamAlertMessageTemplate = "Hola, quería hacerles saber que estoy recibiendo llamadas no solicitadas de este número: ###\n\nSi quieres recibir alertas de spam, descarga esta aplicación con ID de llamadas: ";
		shareContactMessage = "Hola, quiero compartir este contacto contigo. Haz clic en el adjunto para guardar el contacto.\n\nDescarga CIA para identificar números desconocidos: ";

		contactSuggestion = "Sugerencia de contacto";
		undo = "Deshacer";
		numberBlockedToast = "El número está bloqueado";
		numberUnblockedToast = "El número esta desbloqueado";
		reminderSetToast = "Se estableció  el recordatorio";

		pickTime = "Escoge una hora";
		fiveMinutes = "5 minutos";
		thirtyMinutes = "30 minutos";
		oneHour = "1 hora";
		customTime = "Hora personalizada";

		cantTalkCallLater = "No puedo hablar ahora, te llamaré más tarde";
		cantTalkText = "No puedo hablar ahora, envíame texto";
		onMyWay = "En camino...";
		customMessage = "Mensaje personalizado";
		sms = "SMS";
		drag = "Arrastre";
		dismiss = "Descarte";
		readMore = "Leer más";

		noNetworkResults = "No hay resultados debido a una cobertura de red precaria.";
		// privateNumber and searching end in three separate dots, where the Dutch set uses one
		// ellipsis character.
		privateNumber = "Número privado...";
		searching = "Buscando...";
		callComplete = "Llamada completa";
		noAnswer = "Sin respuesta";
		other = "Otro";
		redial = "Volver a marcar";
		callNow = "¡Llamar ahora!";
		save = "Guardar";
		// ##1 follows the word for "at", marking where the time goes; String.format leaves it
		// untouched, so it needs its own replacement.
		missedCall = "Llamada perdida a las: ##1";
		contactSaved = "Contacto guardado";
		newContact = "Nuevo contacto";
		send = "Enviar";
		foundIn = "Encontrado en";
		foundInContacts = "Encontrado en contactos";

		writeReviewOptional = "Escribir una reseña (opcional)";
		writeReview = "Escribir una reseña";
		ratingSent = "Calificación enviada";
		rateCompany = "Calificar a esta compañía";

		// Placed after the review texts here but before the network texts in the Dutch set; the
		// position has no effect, because this field is assigned once.
		blockContactConfirm = "¿Está seguro de que deseas bloquear a este contacto?";

		/* Settings */
		settingsLabel = "configuración";
		callerIdSettingsTitle = "Configuración del identificador de llamadas";
		missedCallTitle = "Llamada perdida";
		missedCallCallerIdText = "Se ve la pantalla del identificador de llamadas después de una llamada perdida con opciones múltiples para manejar la información del contacto.";
		completedCall = "Llamada finalizada";
		completedCallText = "Se ve la pantalla del identificador de llamadas después de finalizar una llamada con opciones múltiples para manejar la información del contacto.";
		// noAnswerLabel and noAnswer hold the same words but remain independent fields.
		noAnswerLabel = "Sin respuesta";
		noAnswerText = "Se ve la pantalla del identificador de llamadas después de una llamada no respondida con opciones múltiples para manejar la información del contacto.";
		realTimeCallerId = "Identificador de llamadas en tiempo real";
		realTimeCallerIdText = "Identificar llamadas - incluso de contactos que no están en tu lista.";
		extras = "Adicionales";
		showCallerIdForContacts = "Mostrar la identificación de llamadas para los contactos en tu libreta de contactos";
		realTimeCallerIdPlacement = "Ubicación del identificador de llamadas en tiempo real";
		placement = "Ubicación";
		top = "Arriba";
		centerLabel = "Centro";
		bottomLabel = "Abajo";
		about = "Acerca de";
		usageAndPrivacyTerms = "Lee los Términos de uso y privacidad";
		version = "Versión";
		currentScreen = "Pantalla actual";
		changesDelayNote = "Los cambios se efectuarán en unos minutos";
		pleaseNote = "Tenga en cuenta";
		realTimeCallerIdRequirement = "El identificador de llamadas en tiempo real solo puede estar activo con al menos otro servicio de identificador de llamadas activo.";
		unknownCaller = "Llamada de contacto desconocido";
		unknownCallerText = "Se ve la pantalla del identificador de llamadas después de una llamada de un contacto que no está en tu lista con opciones múltiples para manejar la información del contacto.";
		reportIssue = "Reportar problema";

		freeCallerId = "Identificador de llamadas gratis";
		// Begins in lower case with no subject, so it reads as the continuation of text placed
		// before it; freeCallerIdEulaText shares its first paragraph and does the same.
		freeCallerIdAnnouncement = "ahora tiene identificador de llamadas gratis. Identificará a los que llaman por ti, incluso a los que no están en tu lista de contactos. El identificador de llamadas aparecerá después de las llamadas y podrás ajustarlo completamente para que se adapten a tus preferencias.\n\nActiva o desactiva el identificador de llamadas en configuración en cualquier momento.\n\nLee los Términos de uso y privacidad";

		// Unlike the Dutch title, this value ends in a newline, so the formatted title carries a
		// trailing line break.
		welcomeTitle = "Bienvenido a %s\n";
		welcomeMessage = "%s identifica llamadas por ti, incluso las de los contactos que no están en tu lista. El identificador de llamadas aparece como elemento emergente durante y después de las llamadas.\n\nPuedes modificar las pantallas del identificador de llamadas según tus preferencias en configuración.\n\nAl usar este servicio, aceptas el acuerdo de Licencia de software y la Política de privacidad.\n\n¡Que lo disfrutes!";

		// Same word as settingsLabel, kept in a separate field.
		settingsMenu = "configuración";
		freeCallerIdEulaText = "ahora tiene identificador de llamadas gratis. Identificará a los que llaman por ti, incluso a los que no están en tu lista de contactos. El identificador de llamadas aparecerá después de las llamadas y podrás ajustarlo completamente para que se adapten a tus preferencias.\n\nAl usar este servicio, aceptas el acuerdo de Licencia de software y la Política de privacidad (inclusive la información sobre cookies).\n\nSi no aceptas, deshabilita el identificador de llamadas en la configuración.";

		goToApp = "Ir a la aplicación";
		block = "Bloquear";
		map = "MAPA";
		like = "GUSTAR";
		unknownContactName = "Contacto desconocido";
		editPhoneInfo = "Editar información del número de teléfono:";
		helpIdentifyNumber = "Ayuda a otros a identificar este número";
		helpConfirm = "Seguro, ¡me encantaría ayudar!";
		helpThanks = "¡Gracias por tu ayuda!";
		businessNumber = "Número laboral";
		category = "Categoría";
		businessName = "Nombre del negocio";
		submit = "GUARDAR";
		firstName = "Nombre";
		lastName = "Apellido";
		streetAddress = "Dirección";
		zipCode = "Código postal";
		city = "Ciudad";

		fillOutPrefix = "Completa todos los campos.";

		dontShowAgain = "No volver a mostrar esta pantalla para este número.";
		// The permission texts appear in a different order from the Dutch set, which has no effect
		// because each one is a separate single assignment.
		okay = "Ok";

		permissionsNeededText = "Para poder usar todas las funciones de la aplicación son necesarios los siguientes permisos:";
		permissionsExplainedTitle = "Permisos explicados";
		overlayPermissionTitle = "Sobrescribir permisos";
		overlayPermissionMessage = "Para usar la función de identificador de llamadas gratis, debemos pedirte que sobrescribas el permiso. Después de activar el permiso solo presiona atrás";

		changesSaved = "Cambios guardados";
		useLocationForSearch = "Usa tu ubicación para mejorar los resultados de la búsqueda";

		permissionsRequiredMessage = "Para poder activar las funciones del Identificador de Llamadas, debes activar todos los permisos. ¿Deseas cambiar la configuración de los permisos?";
		enableMoreScreens = "Activa al menos una pantalla más del Identificador de Llamadas para poder usar esta función";
		neverAskAgain = "No volver a preguntar";
	}
}
