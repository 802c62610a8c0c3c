package mapper

import com.nordetor.ser.common.entities.Card
import com.nordetor.ser.common.entities.CardPaged

/**
 * A card of a paged interest list as a list card: missing texts become empty, the program id
 * travels as programId and the paged viewType as programType.
 */
fun CardPaged.toCard(): Card = Card(
    cardId = cardId.orEmpty(),
    titleCarrusel = titleCarrusel.orEmpty(),
    programTitle = programTitle.orEmpty(),
    description = description.orEmpty(),
    image = image.orEmpty(),
    podcastImage = podcastImage.orEmpty(),
    programType = viewType,
    programId = cardProgramId.orEmpty(),
    type = type
)
