/*
 * Fills the text fields inherited from LocalizedStrings2.AdListener2 with Portuguese wording, all
 * inside one constructor, so an instance carries its whole set of labels as soon as it is built.
 * Nothing is computed: each statement is a fixed assignment, grouped under the section comments by
 * the screen the texts belong to. Several texts carry marker tokens (xxx, %s, ###, ##1) or
 * embedded line breaks, and these must survive any rewording.
 */
package app.callerid;

public final class PortugueseStrings2 extends LocalizedStrings2.AdListener2 {

    /**
     * The constructor is protected and the class is final, so instances can only be created from
     * code in app.callerid. Every field set here is inherited, so a field that is not assigned
     * keeps whatever value the parent gives it.
     */
    protected PortugueseStrings2() {

        // CALL STATISTICS AND WEATHER
        this.callsTodayText = "Número de chamadas com xxx hoje: ";
        // Like callsTodayText above, these count and minute texts contain the literal token xxx
        // and end with a colon and a space. Keep both when rewording, so the token stays findable
        // and anything appended is still separated from the text.
        this.callsWeekText = "Número de chamadas com xxx esta semana: ";
        this.callsMonthText = "Número de chamadas com xxx este mês: ";
        this.minutesTodayText = "Minutos de chamada com xxx hoje: ";
        this.minutesWeekText = "Minutos de chamada com xxx esta semana: ";
        this.minutesMonthText =
                "Minutos de chamada com xxx este mês: ";
        this.minutesTotalText = "Minutos de chamada totais com xxx: ";
        // Weather labels are single capitalised words with no placeholders, so they can be
        // reworded freely.
        this.clear = "Limpo";
        this.cloudy = "Nublado";
        this.hazy = "Brumoso";
        this.foggy = "Nebuloso";
        this.icy = "Gelado";
        this.rainy = "Chuvoso";
        this.snowy = "Nevado";
        this.stormy = "Tempestuoso";
        this.windy = "Ventoso";
        this.unknown = "Desconhecido";

        this.swipeToStart = "Deslize para começar imediatamente!";

        this.beMoreInformed = "Tenha mais informação";
        this.beMoreInformedText = "Veja informação mais fácil sobre ligações para seus contatos. Veja estatísticas e mais.";
        this.contactsAccessQuestion =
                "Podemos acessar seus contatos?";
        this.proceed = "Continuar";
        this.whoIsCalling = "Quem está ligando?";
        this.whoIsCallingText = "Receba fatos gratuitos sobre quem está ligando para você - mesmo se a pessoa não estiver nos seus contatos.";
        this.manageCallsQuestion = "Podemos gerenciar chamadas?";
        this.whoIsInVicinity = "Quem está por perto?";
        this.vicinityText = "Veja em tempo real se os seus contatos estão por perto.";
        this.locationQuestion = "Quem pode ver a sua localização?";

        this.newCallerIdFeature = "Novo recurso de ID de Chamada";
        this.tryCallerId = "Experimentar ID de Chamada";
        this.noThanks = "Não, obrigado";
        // Here and in willIdentifyCalls, %s is a java.util.Formatter slot for one string argument.
        // If a String.format call passes fewer arguments than the text has specifiers, it throws
        // MissingFormatArgumentException, so keep exactly one.
        this.newFeatureAllows =
                "Novo recurso permite que %s identifique chamadas para você";
        this.willIdentifyCalls =
                "%s identificará as chamadas para você";
        this.allow = "Permitir";
        this.deny = "Negar";

        this.spamCallerLabel = "Chamada de SPAM";
        this.searchResultLabel = "Resultado de pesquisa";
        this.unknownContactLabel = "Contato desconhecido";
        this.writeEmail = "Escrever um e-mail";
        this.setReminder = "Definir um lembrete";
        this.getRidOfAds = "Fique livre de anúncios";
        this.contactWhatsapp = "Falar por Whatsapp";
        this.contactSkype = "Falar por Skype";
        this.searchGoogle = "Pesquisar no Google";
        this.warnFriends = "Avise seus amigos";
        this.alternatives = "Alternativas";
        this.details = "Detalhes";
        this.sponsored = "Patrocinado";
        this.install = "Instalar";
        this.endCall = "ENCERRAR CHAMADA";
        this.identifyContact = "Identifique o contato";
        this.enterName = "Escreva o nome";
        this.cancelLabel = "Cancelar";
        this.reminderLabel = "Lembrete";
        // ### is a literal marker, not Portuguese; callBackTemplate and spamAlertMessageTemplate
        // both carry it, and it must stay exactly as written.
        this.callBackTemplate = "Retornar ###";
        this.avoidSpamCallsTitle = "Evite chamadas de spam";

        // Each \n\n pair puts a blank line between paragraphs. This text and shareContactMessage
        // end with a colon and a space, so anything appended follows directly on the same line.
        this.spamAlertMessageTemplate =
                "Oi, só queria queria que você soubesse que estou recebendo chamadas de spam deste número: ###\n\nSe você quiser receber alertas de chamadas indesejadas, baixe este app com identificador de chamadas: ";
        this.shareContactMessage =
                "Oi, gostaria de compartilhar esse contato com você. Clique no anexo para salvar o contato.\n\nBaixe o CIA para identificar números desconhecidos: ";

        this.contactSuggestion = "Sugestão de contato";
        this.undo = "Desfazer";
        this.numberBlockedToast = "O número está bloqueado";
        this.numberUnblockedToast = "O número está desbloqueado";
        this.reminderSetToast = "Lembrete configurado";
        this.pickTime = "Escolha uma hora";
        this.fiveMinutes = "5 minutos";
        this.thirtyMinutes = "30 minutos";
        this.oneHour = "1 hora";
        this.customTime = "Personalizar hora";
        this.cantTalkCallLater =
                "Não posso falar agora, ligo mais tarde";
        this.cantTalkText =
                "Não posso falar agora, envie uma mensagem de texto";
        this.onMyWay = "A caminho...";
        this.customMessage = "Personalizar mensagem";
        this.sms = "SMS";
        this.drag = "Arrastrar";

        this.dismiss = "Dispensar";
        this.readMore = "Leia mais";
        this.blockContactConfirm =
                "Tem certeza que deseja bloquear este contato?";
        this.noNetworkResults =
                "Não houve resultados devido à fraca cobertura de rede.";
        this.privateNumber = "Número privado...";
        this.searching = "Pesquisando...";
        // callComplete repeats completedCall from the settings group, and noAnswer repeats
        // noAnswerLabel. They are separate fields, so editing one leaves the other unchanged.
        this.callComplete = "Chamada concluída";
        this.noAnswer = "Sem resposta";
        this.other = "Outro";
        this.redial = "Rediscar";
        this.callNow = "Chamar agora!";
        this.save = "Salvar";
        // ##1 is a different marker from ###. It is not a % specifier, so String.format would pass
        // it through untouched.
        this.missedCall = "Chamada perdida em: ##1";

        this.contactSaved = "Contato salvo";
        this.newContact = "Novo contato";
        this.send = "Enviar";
        this.foundIn = "Encontrado em";
        this.foundInContacts = "Encontrado em contatos";
        this.writeReviewOptional =
                "Escreva uma avaliação (opcional)";
        this.writeReview = "Escreva uma avaliação";
        this.ratingSent = "Avaliação enviada";
        this.rateCompany = "Avaliar esta empresa";

        // SETTINGS
        this.settingsLabel = "configurações";
        this.callerIdSettingsTitle = "Configurações do ID de chamada";
        this.missedCallTitle = "Chamada perdida";
        // These setting descriptions, like unknownCallerText below, share the closing phrase about
        // the options for handling contact details; keep them worded alike when one is edited.
        this.missedCallCallerIdText = "ID de chamada após uma chamada perdida com diversas opções para manipular as informações dos contatos.";
        this.completedCall = "Chamada concluída";
        this.completedCallText = "ID de chamada após uma chamada concluída com diversas opções para manipular as informações dos contatos.";
        this.noAnswerLabel = "Sem resposta";
        this.noAnswerText = "ID de chamada após uma chamada não respondida com diversas opções para manipular as informações dos contatos.";
        this.realTimeCallerId =
                "ID de chamada em tempo real";
        this.realTimeCallerIdText =
                "Identifique quem está ligando - mesmo as pessoas que não estão na lista de contatos do seu telefone.";
        this.extras = "Extras";
        this.showCallerIdForContacts = "Mostrar ID de chamada dos contatos na agenda do telefone";

        this.realTimeCallerIdPlacement =
                "Posicionamento do ID de chamada em tempo real";
        this.placement = "Posicionamento";
        this.top = "Parte superior";
        this.centerLabel = "Centro";
        this.bottomLabel = "Parte inferior";

        this.about = "Sobre";
        this.usageAndPrivacyTerms =
                "Leia os Termos de Uso e Privacidade";
        this.version = "Versão";
        this.currentScreen = "Tela atual";
        this.changesDelayNote =
                "As alterações terão efeito em alguns minutos";
        this.pleaseNote = "Atenção";
        this.realTimeCallerIdRequirement =
                "O ID de chamada em tempo real só pode ficar ativo com pelo menos um recurso de ID de chamada ativado.";
        this.unknownCaller = "Chamada desconhecida";
        this.unknownCallerText = "ID de chamada após uma chamada de um número que não está em sua lista de contatos com diversas opções para manipular as informações dos contatos.";
        this.reportIssue = "Informar Problema";

        // INITIAL PAGES
        this.freeCallerId = "ID de chamada gratuito";
        // The text opens in lower case with no subject, so it reads as the continuation of
        // whatever is shown before it; keep that form when rewording. Its \n\n breaks separate
        // three paragraphs.
        this.freeCallerIdAnnouncement =
                "agora tem um ID de chamada gratuito. Esse recurso identifica quem está ligando - mesmo as pessoas que não estão na lista de contatos do seu telefone. O ID de chamada mostra um pop-up após as ligações e você pode ajustá-lo completamente de acordo com as suas preferências.\n\nAtive/desative o ID de chamadas nas configurações, a qualquer momento.\n\nLeia os Termos de Uso e Privacidade";
        // welcomeTitle and welcomeMessage each contain one %s, with the same one-argument rule as
        // the feature prompts above.
        this.welcomeTitle = "Bem-vindo(a) ao %s";
        this.welcomeMessage =
                "%s identifica quem está ligando para você - mesmo quem não está na sua lista de contatos. O ID de Chamada aparece como um pop-up durante e após as chamadas.\n\nVocê pode modificar as telas do ID de Chamada às suas preferências nas configurações.\n\nAo utilizar este serviço, você concorda com o EULA e a Política de Privacidade.\n\nAproveite!";
        // The value is identical to settingsLabel, but the field is separate.
        this.settingsMenu = "configurações";
        // This text shares its first paragraph with freeCallerIdAnnouncement but ends with the
        // consent and opt-out paragraphs instead; changes to the shared part have to be made in
        // both fields.
        this.freeCallerIdEulaText =
                "agora tem um ID de chamada gratuito. Esse recurso identifica quem está ligando - mesmo as pessoas que não estão na lista de contatos do seu telefone. O ID de chamada mostra um pop-up após as ligações e você pode ajustá-lo completamente de acordo com as suas preferências.\n\nAo usar este serviço, você concorda com o EULA e com a Política de Privacidade (inclui informações sobre cookies).\n\nSe você não concordar, desative o Caller ID nas configurações.";

        // BUSINESS INFO SCREEN
        this.goToApp = "Ir para o aplicativo";
        this.block = "Bloquear";
        // Capitals in MAPA, CURTIR, SALVAR and ENCERRAR CHAMADA are part of the strings; nothing
        // here converts case.
        this.map = "MAPA";
        this.like = "CURTIR";
        this.unknownContactName = "Contato desconhecido";
        this.editPhoneInfo =
                "Editar informações para o número de telefone:";
        this.helpIdentifyNumber =
                "Ajude outras pessoas a identificar este número";
        this.helpConfirm = "Claro, adoraria ajudar!";
        this.helpThanks = "Obrigado pela ajuda!";
        this.businessNumber = "Número comercial";
        this.category = "Categoria";
        this.businessName = "Nome comercial";
        // submit holds the same word as save, written in capitals.
        this.submit = "SALVAR";
        this.firstName = "Nome";
        this.lastName = "Sobrenome";
        this.streetAddress = "Endereço";
        this.zipCode = "CEP";
        this.city = "Cidade";
        this.fillOutPrefix = "Preencha todos os campos";
        this.dontShowAgain =
                "Não mostre esta tela para este número novamente";

        // PERMISSIONS
        this.okay = "Ok";
        this.permissionsNeededText =
                "Para conseguir usar todos os recursos do aplicativo as seguintes permissões são necessárias:";
        this.permissionsExplainedTitle = "Permissões explicadas";
        this.overlayPermissionTitle =
                "Permissão de notificação flutuante";
        // The message tells the user to press back after granting the permission, so it should
        // stay in step with that screen's flow.
        this.overlayPermissionMessage =
                "Para usar o recurso gratuito de identificação de chamadas, nós precisamos solicitar a permissão de notificação flutuante. Depois de conceder a permissão, aperte em voltar.";

        // OTHERS
        this.changesSaved = "Alterações salvas";
        this.useLocationForSearch =
                "Utilize sua localização para melhorar os resultados de busca";
        this.permissionsRequiredMessage =
                "Para ativar as funções de identificação do autor da chamada, todas as permissões devem ser concedidas. Quer alterar as configurações de permissão?";
        // This text and realTimeCallerIdRequirement both state the rule that at least one
        // caller-id screen must stay enabled; if the rule changes, update both.
        this.enableMoreScreens =
                "Por favor, ative pelo menos mais uma tela de identificação do autor da chamada para utilizar este recurso";
        // This is the last assignment in the constructor; nothing else runs after the labels are
        // set.
        this.neverAskAgain = "Não perguntar mais";
    }
}
