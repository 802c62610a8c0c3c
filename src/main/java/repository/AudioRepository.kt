package repository

/** The audios repository that ServiceLookup resolves for its other index; no caller reads it yet. */
class AudioRepository
