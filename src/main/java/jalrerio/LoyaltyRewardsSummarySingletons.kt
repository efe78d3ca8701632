package jalrerio
