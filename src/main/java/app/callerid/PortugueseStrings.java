/*
 * Fills the text fields inherited from LocalizedStrings2.AdListener2 with Portuguese wording for
 * the caller-ID screens: call statistics, weather, onboarding and permission prompts, aftercall
 * actions, settings, reviews and contact editing. All the work happens in the constructor, which
 * only assigns string literals and keeps no other state. A superclass field not assigned here
 * keeps whatever value the superclass gives it. Several texts carry the markers xxx, %s, ### or
 * ##1 as literal characters inside the sentence.
 */
package app.callerid;

public final class PortugueseStrings extends LocalizedStrings2.AdListener2 {
    
    /**
     * Protected on a final class, so only code in the app.callerid package can create an instance;
     * the implicit superclass constructor runs first, then these assignments overwrite the fields
     * they name.
     */
    protected PortugueseStrings() {
        // The three call counts share the xxx marker and end in a colon and space, so a value can
        // be appended directly: adding 4 to callsTodayText gives Número de chamadas com xxx hoje:
        // 4.
        callsTodayText = "Número de chamadas com xxx hoje: ";
        callsWeekText = "Número de chamadas com xxx esta semana: ";
        callsMonthText = "Número de chamadas com xxx este mês: ";

        // Same pattern for talk time: each keeps xxx and the trailing space, as does
        // minutesTotalText below, whose marker sits at the end just before the colon.
        minutesTodayText = "Minutos falados com xxx hoje: ";
        minutesWeekText = "Minutos falados com xxx esta semana: ";
        minutesMonthText = "Minutos falados com xxx este mês: ";

        minutesTotalText = "Total de minutos falados com xxx: ";

        // Weather condition labels written as adjectives, from clear through windy; unknown gives
        // the text for a condition without information.
        clear = "Limpo";
        cloudy = "Nublado";
        foggy = "Com nevoeiro";
        hazy = "Enevoado";
        icy = "Gelado";
        rainy = "Chuvoso";
        snowy = "Com neve";
        stormy = "Tempestuoso";
        windy = "Com tempestade";
        unknown = "Sem informação";

        // Apart from swipeToStart and proceed, onboarding texts come in title, explanation and
        // question triplets, one per permission area: contacts, call handling and location.
        swipeToStart = "Desliza para começares já!";
        beMoreInformed = "Fica mais informado";
        beMoreInformedText = "Vê facilmente informações sobre chamadas para os teus contactos. Além disso, vê estatísticas e muito mais.";
        contactsAccessQuestion = "Podemos aceder aos teus contactos?";
        proceed = "Continuar";
        whoIsCalling = "Quem está a ligar?";
        whoIsCallingText = "Obtém factos grátis instantaneamente sobre quem está a ligar para ti... mesmo que quem ligar não estiver nos teus contactos.";
        manageCallsQuestion = "Podemos gerir as chamadas?";
        whoIsInVicinity = "Quem está nas proximidades?";
        vicinityText = "Descobre em tempo real se os teus contactos estão nas proximidades.";
        locationQuestion = "Podemos ver a tua localização?";
        newCallerIdFeature = "Nova funcionalidade de ID de Remetente";
        tryCallerId = "Experimentar ID de Remetente";
        noThanks = "Não, obrigado";
        // newFeatureAllows and willIdentifyCalls each hold one %s; if passed to String.format they
        // need at least one argument, since none throws MissingFormatArgumentException and extra
        // arguments are ignored.
        newFeatureAllows = "Nova funcionalidade permite que %s identifique as chamadas por si";
        willIdentifyCalls = "%s identifica-te as chamadas";
        allow = "Permitir";
        deny = "Negar";
        spamCallerLabel = "Chamada de SPAM";
        searchResultLabel = "Resultado de pesquisa";
        unknownContactLabel = "Contacto desconhecido";

        writeEmail = "Escrever um e-mail";
        setReminder = "Definir um lembrete";
        getRidOfAds = "Liberta-te da publicidade";
        contactWhatsapp = "Contactar via WhatsApp";
        contactSkype = "Contactar via Skype";
        searchGoogle = "Pesquisar no Google";
        warnFriends = "Avisa os teus amigos";
        alternatives = "Alternativas";
        details = "Detalhes";
        sponsored = "Patrocinado";
        install = "Instalar";
        endCall = "TERMINAR CHAMADA";
        identifyContact = "Identificar contacto";
        enterName = "Inserir nome";
        cancelLabel = "Cancelar";
        reminderLabel = "Lembrete";
        // callBackTemplate carries the ### marker at its end; spamAlertMessageTemplate below uses
        // the same marker mid-text and ends with a colon and space so further text can follow.
        callBackTemplate = "Ligar de volta ###";
        avoidSpamCallsTitle = "Evitar chamadas de spam";
        // The \n\n pair leaves an empty line between the sentence with the number and the
        // invitation that follows it.
        spamAlertMessageTemplate = "Olá, quero só informar-te que estou a receber chamadas de spam deste número: ###\n\nSe pretendes receber alertas de spam, transfere esta aplicação com o seguinte ID da chamada: ";
        // Unlike the spam text, this one ends in a colon with no trailing space, so anything
        // appended runs straight on.
        shareContactMessage = "Olá, quero partilhar este contacto contigo. Clica no anexo para guardá-lo. \n\nTransfere o CIA para identificar números desconhecidos:";
        contactSuggestion = "Sugestão de contacto";
        undo = "Anular";
        numberBlockedToast = "O número está bloqueado";
        numberUnblockedToast = "O número está desbloqueado";
        reminderSetToast = "O lembrete está definido";
        pickTime = "Escolhe uma hora";
        // Durations are written out as literal text, so each label has to be edited by hand to
        // show a different time.
        fiveMinutes = "5 minutos";
        thirtyMinutes = "30 minutos";
        oneHour = "1 hora";
        customTime = "Hora personalizada";

        // Ready-made reply texts for declining a call, followed by short control labels.
        cantTalkCallLater = "Agora, não posso falar. Ligo-te mais tarde";
        cantTalkText = "Agora, não posso falar. Envia-me um SMS";
        onMyWay = "Estou a caminho...";
        customMessage = "Mensagem personalizada";
        sms = "SMS";
        drag = "Arrastar";
        dismiss = "Ignorar";
        readMore = "Ler o resto";
        blockContactConfirm = "Tens a certeza de que queres bloquear este contacto?";

        noNetworkResults = "Não há resultados devido à cobertura de rede ser fraca.";
        privateNumber = "Número privado...";
        searching = "A procurar...";

        // callComplete holds the same words as completedCall in the settings block below; the two
        // fields stay independent, so changing one leaves the other as is.
        callComplete = "Chamada concluída";
        noAnswer = "Sem resposta";
        other = "Outro";
        redial = "Ligar de novo";
        callNow = "Ligar agora!";

        save = "Guardar";
        // missedCall uses its own marker, ##1, distinct from the ### of the templates and the xxx
        // of the statistics texts.
        missedCall = "Chamada perdida à(s): ##1";
        contactSaved = "Contacto guardado";
        newContact = "Novo contacto";
        send = "Enviar";
        foundIn = "Encontrado em";
        foundInContacts = "Encontrado nos contactos";

        writeReviewOptional = "Escrever um comentário (opcional)";
        writeReview = "Escrever um comentário";
        ratingSent = "Classificação enviada";
        rateCompany = "Classificar este empresa";

        // settingsLabel and settingsMenu are both the lowercase word definições, while most other
        // labels start with a capital.
        settingsLabel = "definições";

        // Settings entries come as a title field plus a matching Text field describing it, for
        // missed, completed, unanswered, real-time and unknown calls.
        callerIdSettingsTitle = "Definições do ID da chamada";
        missedCallTitle = "Chamada perdida";
        missedCallCallerIdText = "ID da chamada depois de uma chamada perdida com lista de opções para as informações de contacto.";
        completedCall = "Chamada concluída";
        completedCallText = "ID da chamada após ser concluída com lista de opções para as informações de contacto.";
        noAnswerLabel = "Sem resposta";
        noAnswerText = "ID da chamada após uma chamada não atendida com lista de opções para as informações de contacto.";
        realTimeCallerId = "ID da chamada em tempo real";
        realTimeCallerIdText = "Identidade de quem faz a chamada - mesmo que não esteja na lista de contactos.";
        extras = "Extras";
        showCallerIdForContacts = "Mostrar ID da chamada para contactos na lista de contactos";
        realTimeCallerIdPlacement = "Colocação do ID da chamada em tempo real";
        placement = "Posicionamento";
        top = "Em cima";
        centerLabel = "Centro";
        bottomLabel = "Em baixo";
        about = "Acerca de";
        usageAndPrivacyTerms = "Ler os Termos de Utilização e de Privacidade";
        version = "Versão";
        currentScreen = "Ecrã actual";
        changesDelayNote = "As alterações são aplicadas dentro de poucos minutos";
        pleaseNote = "A ter em conta";
        realTimeCallerIdRequirement = "O ID da chamada em tempo real só pode estar activo com, pelo menos, mais uma funcionalidade de ID da chamada activada.";
        unknownCaller = "Autor da chamada desconhecido";
        unknownCallerText = "ID da Chamada após chamada de um número que não está na lista de contactos, com lista de opções para as informações de contacto.";
        reportIssue = "Denunciar problema";

        freeCallerId = "ID da chamada gratuito";
        // freeCallerIdAnnouncement and freeCallerIdEulaText share the same opening paragraph,
        // begun in lowercase, and differ only in their closing paragraphs.
        freeCallerIdAnnouncement = "agora tens um ID da chamada gratuito. Identifica quem telefona, mesmo que não esteja na tua lista de contactos. O ID da chamada é apresentado como um pop-up após a chamada e podes ajustá-lo nas tuas preferências.\n\nActiva/desactiva o ID da chamada nas definições sempre que quiseres.\n\nLer os Termos de Utilização e de Privacidade";
        // welcomeTitle and welcomeMessage each hold one %s, with the same formatting rule as the
        // feature texts above.
        welcomeTitle = "Bem-vindo ao %s";
        welcomeMessage = "%s identifica os autores das chamadas, mesmo os que não estão na tua lista de contactos. A identificação de chamadas mostra um pop-up durante e após as chamadas.\n\nPodes alterar os ecrãs da identificação de chamadas conforme as tuas preferências nas definições.\n\nAo utilizar o serviço, concorda com o EULA e a Política de Privacidade.\n\nDiverte-te!";
        settingsMenu = "definições";
        freeCallerIdEulaText = "agora tens um ID da chamada gratuito. Identifica quem telefona, mesmo que não esteja na tua lista de contactos. O ID da chamada é apresentado como um pop-up após a chamada e podes ajustá-lo nas tuas preferências.\n\nAo utilizares este serviço, concordas com o EULA e com a Política de Privacidade (que inclui informação sobre os cookies).\n\nSe não concordares, desativa o ID de Chamador nas definições.";
        goToApp = "Ir para a aplicação";
        block = "Bloquear";

        // These two labels are fully uppercase, as are endCall and submit; save and submit hold
        // the same word in different case.
        map = "MAPA";
        like = "GOSTAR";

        unknownContactName = "Contacto desconhecido";
        editPhoneInfo = "Editar a informação do número de telefone:";
        helpIdentifyNumber = "Ajuda os outros a identificar este número";
        helpConfirm = "Sim, tenho todo o gosto em ajudar!";
        helpThanks = "Obrigado por ajudares!";

        businessNumber = "Número da empresa";
        category = "Categoria";
        businessName = "Nome da empresa";
        submit = "GUARDAR";

        firstName = "Nome próprio";
        lastName = "Apelido";
        streetAddress = "Endereço";
        city = "Cidade";
        zipCode = "Código postal";
        fillOutPrefix = "Preenche todos os campos.";
        dontShowAgain = "Não mostrar este ecrã novamente para este número";

        okay = "Sim";

        permissionsNeededText = "De modo a poder utilizar todas as funcionalidades da aplicação, são necessárias as seguintes autorizações:";
        permissionsExplainedTitle = "Autorizações explicadas";
        overlayPermissionTitle = "Autorização de sobreposição";
        overlayPermissionMessage = "De modo a utilizar a identificação de chamadas grátis, precisamos de pedir autorização para sobreposição. Após ativar a autorização, basta tocar para voltar atrás";
        changesSaved = "Alterações guardadas";


        // The extra spaces before = here sit outside the literals and change nothing in the stored
        // text.
        useLocationForSearch       = "Utilize a sua localização para melhorar os resultados de pesquisa";
        permissionsRequiredMessage       = "De modo a ativar as funcionalidades da identificação de chamadas, deves conceder todas as autorizações. Pretendes alterar as definições de autorização?";
        enableMoreScreens       = "Por favor, ativa pelo menos mais um ecrã da identificação de chamadas para poderes utilizar esta funcionalidade";
        neverAskAgain       = "Não voltar a perguntar";
    }
    
}
