package app.callerid;

/**
 * Sets every localized field of the parent in the constructor, so an instance carries Portuguese
 * text as soon as it is built. The fields are inherited and not final, so code elsewhere can still
 * overwrite any of them after construction.
 */
public final class PortugueseStrings extends LocalizedStrings2.AdListener2 {
    
    /**
     * Protected, so only subclasses or classes in this package can create instances.
     */
    protected PortugueseStrings() {
        // The literal token "xxx" is kept verbatim in these statistic labels, as in the other
        // strings for this group. Translators must keep it exactly as written and leave the
        // trailing space before the closing quote, because a value is appended after the colon.
        callsToday = "Número de chamadas com xxx hoje: ";
        callsThisWeek = "Número de chamadas com xxx esta semana: ";
        callsThisMonth = "Número de chamadas com xxx este mês: ";

        minutesToday = "Minutos falados com xxx hoje: ";
        minutesThisWeek = "Minutos falados com xxx esta semana: ";
        minutesThisMonth = "Minutos falados com xxx este mês: ";

        // Like the daily, weekly and monthly labels, this keeps the "xxx" token and the trailing
        // space.
        minutesTotal = "Total de minutos falados com xxx: ";

        // Weather labels are single words or short phrases. "Sem informação" is the text for when
        // no weather information is available.
        weatherClear = "Limpo";
        weatherCloudy = "Nublado";
        weatherFoggy = "Com nevoeiro";
        weatherHazy = "Enevoado";
        weatherIcy = "Gelado";
        weatherRainy = "Chuvoso";
        weatherSnowy = "Com neve";
        weatherStormy = "Tempestuoso";
        weatherThunderstorm = "Com tempestade";
        weatherNoInfo = "Sem informação";

        swipeToStart = "Desliza para começares já!";
        stayInformedTitle = "Fica mais informado";
        stayInformedText = "Vê facilmente informações sobre chamadas para os teus contactos. Além disso, vê estatísticas e muito mais.";
        contactsPermissionQuestion = "Podemos aceder aos teus contactos?";
        continueButton = "Continuar";
        whoIsCallingTitle = "Quem está a ligar?";
        whoIsCallingText = "Obtém factos grátis instantaneamente sobre quem está a ligar para ti... mesmo que quem ligar não estiver nos teus contactos.";
        callsPermissionQuestion = "Podemos gerir as chamadas?";
        whoIsNearbyTitle = "Quem está nas proximidades?";
        whoIsNearbyText = "Descobre em tempo real se os teus contactos estão nas proximidades.";
        locationPermissionQuestion = "Podemos ver a tua localização?";
        newCallerIdFeature = "Nova funcionalidade de ID de Remetente";
        tryCallerId = "Experimentar ID de Remetente";
        noThanks = "Não, obrigado";
        // "%s" is a Java format specifier, so this text must go through String.format with exactly
        // one argument. A stray "%" added to the translation would make that call throw.
        newFeatureIdentifiesCalls = "Nova funcionalidade permite que %s identifique as chamadas por si";
        // Same single "%s" rule as the line above.
        identifiesYourCalls = "%s identifica-te as chamadas";
        allow = "Permitir";
        deny = "Negar";
        spamCall = "Chamada de SPAM";
        searchResult = "Resultado de pesquisa";
        unknownContact = "Contacto desconhecido";

        writeEmail = "Escrever um e-mail";
        setReminder = "Definir um lembrete";
        removeAds = "Liberta-te da publicidade";
        contactViaWhatsApp = "Contactar via WhatsApp";
        contactViaSkype = "Contactar via Skype";
        searchOnGoogle = "Pesquisar no Google";
        warnYourFriends = "Avisa os teus amigos";
        alternatives = "Alternativas";
        details = "Detalhes";
        sponsored = "Patrocinado";
        install = "Instalar";
        endCall = "TERMINAR CHAMADA";
        identifyContact = "Identificar contacto";
        enterName = "Inserir nome";
        cancel = "Cancelar";
        reminder = "Lembrete";
        // The "###" token is kept verbatim here and in the spam warning text, so translations must
        // not drop or alter it.
        callBack = "Ligar de volta ###";
        avoidSpamCalls = "Evitar chamadas de spam";
        // The message ends with ": " and no text after it, so whatever is appended follows
        // directly. The "\n\n" produces a blank line between the two parts.
        spamWarningMessage = "Olá, quero só informar-te que estou a receber chamadas de spam deste número: ###\n\nSe pretendes receber alertas de spam, transfere esta aplicação com o seguinte ID da chamada: ";
        // This also ends with a colon and is left open for a trailing value. Keep "CIA" exactly as
        // it appears.
        shareContactMessage = "Olá, quero partilhar este contacto contigo. Clica no anexo para guardá-lo. \n\nTransfere o CIA para identificar números desconhecidos:";
        contactSuggestion = "Sugestão de contacto";
        undo = "Anular";
        numberBlocked = "O número está bloqueado";
        numberUnblocked = "O número está desbloqueado";
        reminderSet = "O lembrete está definido";
        chooseTime = "Escolhe uma hora";
        fiveMinutes = "5 minutos";
        thirtyMinutes = "30 minutos";
        oneHour = "1 hora";
        customTime = "Hora personalizada";

        cantTalkCallLater = "Agora, não posso falar. Ligo-te mais tarde";
        cantTalkSendSms = "Agora, não posso falar. Envia-me um SMS";
        onMyWay = "Estou a caminho...";
        customMessage = "Mensagem personalizada";
        sms = "SMS";
        drag = "Arrastar";
        ignore = "Ignorar";
        readMore = "Ler o resto";
        confirmBlockContact = "Tens a certeza de que queres bloquear este contacto?";

        noResultsWeakNetwork = "Não há resultados devido à cobertura de rede ser fraca.";
        privateNumber = "Número privado...";
        searching = "A procurar...";

        callEnded = "Chamada concluída";
        noAnswer = "Sem resposta";
        other = "Outro";
        callAgain = "Ligar de novo";
        callNow = "Ligar agora!";

        save = "Guardar";
        // Unlike the other placeholders, this uses "##1". Keep that exact token.
        missedCallAt = "Chamada perdida à(s): ##1";
        contactSaved = "Contacto guardado";
        newContact = "Novo contacto";
        send = "Enviar";
        foundIn = "Encontrado em";
        foundInContacts = "Encontrado nos contactos";

        writeReviewOptional = "Escrever um comentário (opcional)";
        writeReview = "Escrever um comentário";
        ratingSent = "Classificação enviada";
        rateThisCompany = "Classificar este empresa";

        // Lowercase here, while settingsButton below holds the same text. The two fields are
        // separate, so changing one leaves the other unchanged.
        settings = "definições";

        callerIdSettings = "Definições do ID da chamada";
        missedCallTitle = "Chamada perdida";
        missedCallDescription = "ID da chamada depois de uma chamada perdida com lista de opções para as informações de contacto.";
        // This has the same text as callEnded. noAnswerTitle likewise repeats noAnswer, and
        // unknownContactTitle repeats unknownContact. Each is its own field, so a change must be
        // made in both places.
        completedCallTitle = "Chamada concluída";
        completedCallDescription = "ID da chamada após ser concluída com lista de opções para as informações de contacto.";
        noAnswerTitle = "Sem resposta";
        noAnswerDescription = "ID da chamada após uma chamada não atendida com lista de opções para as informações de contacto.";
        realTimeCallerIdTitle = "ID da chamada em tempo real";
        realTimeCallerIdDescription = "Identidade de quem faz a chamada - mesmo que não esteja na lista de contactos.";
        extras = "Extras";
        showCallerIdForContacts = "Mostrar ID da chamada para contactos na lista de contactos";
        realTimeCallerIdPlacement = "Colocação do ID da chamada em tempo real";
        positioning = "Posicionamento";
        positionTop = "Em cima";
        positionCenter = "Centro";
        positionBottom = "Em baixo";
        about = "Acerca de";
        readTermsAndPrivacy = "Ler os Termos de Utilização e de Privacidade";
        version = "Versão";
        currentScreen = "Ecrã actual";
        changesApplyInMinutes = "As alterações são aplicadas dentro de poucos minutos";
        note = "A ter em conta";
        realTimeCallerIdRequirement = "O ID da chamada em tempo real só pode estar activo com, pelo menos, mais uma funcionalidade de ID da chamada activada.";
        unknownCallerTitle = "Autor da chamada desconhecido";
        unknownCallerDescription = "ID da Chamada após chamada de um número que não está na lista de contactos, com lista de opções para as informações de contacto.";
        reportIssue = "Denunciar problema";

        onboardingTitle = "ID da chamada gratuito";
        // Long multi-paragraph body. The "\n\n" escapes separate the paragraphs and must stay
        // intact.
        onboardingText = "agora tens um ID da chamada gratuito. Identifica quem telefona, mesmo que não esteja na tua lista de contactos. O ID da chamada é apresentado como um pop-up após a chamada e podes ajustá-lo nas tuas preferências.\n\nActiva/desactiva o ID da chamada nas definições sempre que quiseres.\n\nLer os Termos de Utilização e de Privacidade";
        // One "%s" argument; see the format-specifier rule above.
        welcomeTitle = "Bem-vindo ao %s";
        // Starts with "%s", so it also needs exactly one format argument.
        welcomeText = "%s identifica os autores das chamadas, mesmo os que não estão na tua lista de contactos. A identificação de chamadas mostra um pop-up durante e após as chamadas.\n\nPodes alterar os ecrãs da identificação de chamadas conforme as tuas preferências nas definições.\n\nAo utilizar o serviço, concorda com o EULA e a Política de Privacidade.\n\nDiverte-te!";
        settingsButton = "definições";
        // This duplicates most of onboardingText, but its closing paragraphs differ, so edits to
        // the shared part must be made in both strings.
        permissionsText = "agora tens um ID da chamada gratuito. Identifica quem telefona, mesmo que não esteja na tua lista de contactos. O ID da chamada é apresentado como um pop-up após a chamada e podes ajustá-lo nas tuas preferências.\n\nAo utilizares este serviço, concordas com o EULA e com a Política de Privacidade (que inclui informação sobre os cookies).\n\nSe não concordares, desativa o ID de Chamador nas definições.";
        goToApp = "Ir para a aplicação";
        block = "Bloquear";

        // map and like are uppercase by design, just as saveUppercase stands beside save.
        map = "MAPA";
        like = "GOSTAR";

        unknownContactTitle = "Contacto desconhecido";
        editNumberInfo = "Editar a informação do número de telefone:";
        helpIdentifyNumber = "Ajuda os outros a identificar este número";
        happyToHelp = "Sim, tenho todo o gosto em ajudar!";
        thanksForHelping = "Obrigado por ajudares!";

        companyNumber = "Número da empresa";
        category = "Categoria";
        companyName = "Nome da empresa";
        saveUppercase = "GUARDAR";

        firstName = "Nome próprio";
        lastName = "Apelido";
        address = "Endereço";
        city = "Cidade";
        postalCode = "Código postal";
        fillAllFields = "Preenche todos os campos.";
        dontShowAgainForNumber = "Não mostrar este ecrã novamente para este número";

        yes = "Sim";

        permissionsIntro = "De modo a poder utilizar todas as funcionalidades da aplicação, são necessárias as seguintes autorizações:";
        permissionsExplained = "Autorizações explicadas";
        overlayPermission = "Autorização de sobreposição";
        overlayPermissionText = "De modo a utilizar a identificação de chamadas grátis, precisamos de pedir autorização para sobreposição. Após ativar a autorização, basta tocar para voltar atrás";
        changesSaved = "Alterações guardadas";


        // The irregular alignment in this block does not affect the values.
        useLocationForResults       = "Utilize a sua localização para melhorar os resultados de pesquisa";
        grantAllPermissions       = "De modo a ativar as funcionalidades da identificação de chamadas, deves conceder todas as autorizações. Pretendes alterar as definições de autorização?";
        enableAnotherScreen       = "Por favor, ativa pelo menos mais um ecrã da identificação de chamadas para poderes utilizar esta funcionalidade";
        dontAskAgain       = "Não voltar a perguntar";
    }
    
}
