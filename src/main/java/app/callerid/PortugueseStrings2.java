package app.callerid;

public final class PortugueseStrings2 extends BaseStrings {

    protected PortugueseStrings2() {

        // CALL STATISTICS AND WEATHER
        this.callsWithXxxToday = "Número de chamadas com xxx hoje: ";
        this.callsWithXxxThisWeek = "Número de chamadas com xxx esta semana: ";
        this.callsWithXxxThisMonth = "Número de chamadas com xxx este mês: ";
        this.callMinutesWithXxxToday = "Minutos de chamada com xxx hoje: ";
        this.callMinutesWithXxxThisWeek = "Minutos de chamada com xxx esta semana: ";
        this.callMinutesWithXxxThisMonth =
                "Minutos de chamada com xxx este mês: ";
        this.totalCallMinutesWithXxx = "Minutos de chamada totais com xxx: ";
        this.weatherClear = "Limpo";
        this.weatherCloudy = "Nublado";
        this.weatherMisty = "Brumoso";
        this.weatherFoggy = "Nebuloso";
        this.weatherIcy = "Gelado";
        this.weatherRainy = "Chuvoso";
        this.weatherSnowy = "Nevado";
        this.weatherStormy = "Tempestuoso";
        this.weatherWindy = "Ventoso";
        this.weatherUnknown = "Desconhecido";

        this.slideToStartNow = "Deslize para começar imediatamente!";

        this.getMoreInfo = "Tenha mais informação";
        this.callerInfoDescription = "Veja informação mais fácil sobre ligações para seus contatos. Veja estatísticas e mais.";
        this.canAccessContactsPrompt =
                "Podemos acessar seus contatos?";
        this.continueButton = "Continuar";
        this.whoIsCallingTitle = "Quem está ligando?";
        this.freeFactsDescription = "Receba fatos gratuitos sobre quem está ligando para você - mesmo se a pessoa não estiver nos seus contatos.";
        this.canManageCallsPrompt = "Podemos gerenciar chamadas?";
        this.whosNearbyTitle = "Quem está por perto?";
        this.nearbyDescription = "Veja em tempo real se os seus contatos estão por perto.";
        this.whoCanSeeLocationPrompt = "Quem pode ver a sua localização?";

        this.newCallerIdFeatureTitle = "Novo recurso de ID de Chamada";
        this.tryCallerIdButton = "Experimentar ID de Chamada";
        this.noThanksButton = "Não, obrigado";
        this.newFeatureAllowsIdentifyDescription =
                "Novo recurso permite que %s identifique chamadas para você";
        this.identifiesCallsDescription =
                "%s identificará as chamadas para você";
        this.allowButton = "Permitir";
        this.denyButton = "Negar";

        this.spamCallLabel = "Chamada de SPAM";
        this.searchResultLabel = "Resultado de pesquisa";
        this.unknownContactLabel = "Contato desconhecido";
        this.writeEmailAction = "Escrever um e-mail";
        this.setReminderAction = "Definir um lembrete";
        this.adFreeAction = "Fique livre de anúncios";
        this.talkByWhatsappAction = "Falar por Whatsapp";
        this.talkBySkypeAction = "Falar por Skype";
        this.searchGoogleAction = "Pesquisar no Google";
        this.tellFriendsAction = "Avise seus amigos";
        this.alternativesLabel = "Alternativas";
        this.detailsLabel = "Detalhes";
        this.sponsoredLabel = "Patrocinado";
        this.installLabel = "Instalar";
        this.endCallLabel = "ENCERRAR CHAMADA";
        this.identifyContactLabel = "Identifique o contato";
        this.writeNameHint = "Escreva o nome";
        this.cancelButton = "Cancelar";
        this.reminderLabel = "Lembrete";
        this.returnCallFormat = "Retornar ###";
        this.avoidSpamCallsTitle = "Evite chamadas de spam";

        this.spamShareMessage =
                "Oi, só queria queria que você soubesse que estou recebendo chamadas de spam deste número: ###\n\nSe você quiser receber alertas de chamadas indesejadas, baixe este app com identificador de chamadas: ";
        this.shareContactMessage =
                "Oi, gostaria de compartilhar esse contato com você. Clique no anexo para salvar o contato.\n\nBaixe o CIA para identificar números desconhecidos: ";

        this.contactSuggestionLabel = "Sugestão de contato";
        this.undoButton = "Desfazer";
        this.numberBlockedMessage = "O número está bloqueado";
        this.numberUnblockedMessage = "O número está desbloqueado";
        this.reminderSetMessage = "Lembrete configurado";
        this.chooseTimeLabel = "Escolha uma hora";
        this.fiveMinutesLabel = "5 minutos";
        this.thirtyMinutesLabel = "30 minutos";
        this.oneHourLabel = "1 hora";
        this.customizeTimeLabel = "Personalizar hora";
        this.cantTalkCallLaterMessage =
                "Não posso falar agora, ligo mais tarde";
        this.cantTalkTextMessage =
                "Não posso falar agora, envie uma mensagem de texto";
        this.onTheWayMessage = "A caminho...";
        this.customizeMessageLabel = "Personalizar mensagem";
        this.smsLabel = "SMS";
        this.dragLabel = "Arrastrar";

        this.dismissLabel = "Dispensar";
        this.readMoreLabel = "Leia mais";
        this.confirmBlockContactMessage =
                "Tem certeza que deseja bloquear este contato?";
        this.noResultsNetworkMessage =
                "Não houve resultados devido à fraca cobertura de rede.";
        this.privateNumberLabel = "Número privado...";
        this.searchingLabel = "Pesquisando...";
        this.callCompletedLabel = "Chamada concluída";
        this.noAnswerLabel = "Sem resposta";
        this.otherLabel = "Outro";
        this.redialLabel = "Rediscar";
        this.callNowLabel = "Chamar agora!";
        this.saveButton = "Salvar";
        this.missedCallAtFormat = "Chamada perdida em: ##1";

        this.contactSavedLabel = "Contato salvo";
        this.newContactLabel = "Novo contato";
        this.sendButton = "Enviar";
        this.foundInLabel = "Encontrado em";
        this.foundInContactsLabel = "Encontrado em contatos";
        this.writeReviewOptionalHint =
                "Escreva uma avaliação (opcional)";
        this.writeReviewHint = "Escreva uma avaliação";
        this.reviewSentMessage = "Avaliação enviada";
        this.rateCompanyLabel = "Avaliar esta empresa";

        // SETTINGS
        this.settingsLabel = "configurações";
        this.callerIdSettingsTitle = "Configurações do ID de chamada";
        this.missedCallLabel = "Chamada perdida";
        this.missedCallDescription = "ID de chamada após uma chamada perdida com diversas opções para manipular as informações dos contatos.";
        this.callCompletedTitle = "Chamada concluída";
        this.callCompletedDescription = "ID de chamada após uma chamada concluída com diversas opções para manipular as informações dos contatos.";
        this.noAnswerTitle = "Sem resposta";
        this.noAnswerDescription = "ID de chamada após uma chamada não respondida com diversas opções para manipular as informações dos contatos.";
        this.realTimeCallerIdTitle =
                "ID de chamada em tempo real";
        this.realTimeCallerIdDescription =
                "Identifique quem está ligando - mesmo as pessoas que não estão na lista de contatos do seu telefone.";
        this.extrasLabel = "Extras";
        this.showContactsInDialerLabel = "Mostrar ID de chamada dos contatos na agenda do telefone";

        this.realTimePositionTitle =
                "Posicionamento do ID de chamada em tempo real";
        this.positionLabel = "Posicionamento";
        this.positionTop = "Parte superior";
        this.positionCenter = "Centro";
        this.positionBottom = "Parte inferior";

        this.aboutLabel = "Sobre";
        this.readTermsLabel =
                "Leia os Termos de Uso e Privacidade";
        this.versionLabel = "Versão";
        this.currentScreenLabel = "Tela atual";
        this.changesTakeEffectMessage =
                "As alterações terão efeito em alguns minutos";
        this.warningTitle = "Atenção";
        this.realTimeRequiresFeatureMessage =
                "O ID de chamada em tempo real só pode ficar ativo com pelo menos um recurso de ID de chamada ativado.";
        this.unknownCallLabel = "Chamada desconhecida";
        this.unknownCallDescription = "ID de chamada após uma chamada de um número que não está em sua lista de contatos com diversas opções para manipular as informações dos contatos.";
        this.reportProblemLabel = "Informar Problema";

        // INITIAL PAGES
        this.freeCallerIdTitle = "ID de chamada gratuito";
        this.freeCallerIdDescription =
                "agora tem um ID de chamada gratuito. Esse recurso identifica quem está ligando - mesmo as pessoas que não estão na lista de contatos do seu telefone. O ID de chamada mostra um pop-up após as ligações e você pode ajustá-lo completamente de acordo com as suas preferências.\n\nAtive/desative o ID de chamadas nas configurações, a qualquer momento.\n\nLeia os Termos de Uso e Privacidade";
        this.welcomeToFormat = "Bem-vindo(a) ao %s";
        this.welcomeDescriptionFormat =
                "%s identifica quem está ligando para você - mesmo quem não está na sua lista de contatos. O ID de Chamada aparece como um pop-up durante e após as chamadas.\n\nVocê pode modificar as telas do ID de Chamada às suas preferências nas configurações.\n\nAo utilizar este serviço, você concorda com o EULA e a Política de Privacidade.\n\nAproveite!";
        this.settingsLinkLabel = "configurações";
        this.freeCallerIdEulaMessage =
                "agora tem um ID de chamada gratuito. Esse recurso identifica quem está ligando - mesmo as pessoas que não estão na lista de contatos do seu telefone. O ID de chamada mostra um pop-up após as ligações e você pode ajustá-lo completamente de acordo com as suas preferências.\n\nAo usar este serviço, você concorda com o EULA e com a Política de Privacidade (inclui informações sobre cookies).\n\nSe você não concordar, desative o Caller ID nas configurações.";

        // BUSINESS INFO SCREEN
        this.goToAppLabel = "Ir para o aplicativo";
        this.blockLabel = "Bloquear";
        this.mapLabel = "MAPA";
        this.likeLabel = "CURTIR";
        this.unknownContactTitle = "Contato desconhecido";
        this.editNumberInfoLabel =
                "Editar informações para o número de telefone:";
        this.helpOthersIdentifyHint =
                "Ajude outras pessoas a identificar este número";
        this.sureHelpButton = "Claro, adoraria ajudar!";
        this.thanksForHelpMessage = "Obrigado pela ajuda!";
        this.businessNumberLabel = "Número comercial";
        this.categoryLabel = "Categoria";
        this.businessNameLabel = "Nome comercial";
        this.saveUpperButton = "SALVAR";
        this.nameLabel = "Nome";
        this.surnameLabel = "Sobrenome";
        this.addressLabel = "Endereço";
        this.zipCodeLabel = "CEP";
        this.cityLabel = "Cidade";
        this.fillAllFieldsMessage = "Preencha todos os campos";
        this.dontShowScreenAgainLabel =
                "Não mostre esta tela para este número novamente";

        // PERMISSIONS
        this.okButton = "Ok";
        this.permissionsRequiredMessage =
                "Para conseguir usar todos os recursos do aplicativo as seguintes permissões são necessárias:";
        this.permissionsExplainedTitle = "Permissões explicadas";
        this.overlayPermissionTitle =
                "Permissão de notificação flutuante";
        this.overlayPermissionDescription =
                "Para usar o recurso gratuito de identificação de chamadas, nós precisamos solicitar a permissão de notificação flutuante. Depois de conceder a permissão, aperte em voltar.";

        // OTHERS
        this.changesSavedMessage = "Alterações salvas";
        this.useLocationForSearchMessage =
                "Utilize sua localização para melhorar os resultados de busca";
        this.allPermissionsRequiredMessage =
                "Para ativar as funções de identificação do autor da chamada, todas as permissões devem ser concedidas. Quer alterar as configurações de permissão?";
        this.enableAnotherScreenMessage =
                "Por favor, ative pelo menos mais uma tela de identificação do autor da chamada para utilizar este recurso";
        this.dontAskAgainLabel = "Não perguntar mais";
    }
}
